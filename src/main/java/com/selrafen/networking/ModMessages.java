/*
 * Owns the single channel the mod sends packets on. The register method creates the channel and
 * adds the teleport packet, and sendToServer forwards through it. So register has to have run
 * first, or INSTANCE is still null.
 */
package com.selrafen.networking;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel; register() runs at common setup.
 */
public class ModMessages {
    private static SimpleChannel INSTANCE;
    private static int packetId = 0;

    private static int id() {
        // Ids are handed out in call order starting from 0, so the teleport packet gets 0. Both
        // sides have to register packets in the same order.
        return packetId++;
    }

    public static void register() {
        // The version is fixed at "1.0" and both acceptance checks return true, so a peer with any
        // version string is accepted.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("selrafen", "messages"),
                () -> "1.0", s -> true, s -> true);

        INSTANCE.registerMessage(id(), TeleportButtonPacket.class, TeleportButtonPacket::toBytes, TeleportButtonPacket::new,
                TeleportButtonPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
