/*
 * Carries one block position from the client to the server. toBytes writes the position, and the
 * buffer constructor reads it back in the same order. On the server thread, handle then asks
 * DimensionManager to activate the generator found at that position in the sender's level.
 */
package com.selrafen.networking;

import com.selrafen.block.entity.DimensionalGeneratorBlockEntity;
import com.selrafen.world.DimensionManager;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the generator screen's TELEPORT button; the server activates the generator at pos.
 */
public class TeleportButtonPacket {
    private final BlockPos pos;

    public TeleportButtonPacket(BlockPos pos) {
        this.pos = pos;
    }

    public TeleportButtonPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued so that it runs on the server's main thread rather than the network
        // thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ServerLevel level = (ServerLevel) player.m_9236_();
            // If the block at pos is gone or is not a generator, the packet does nothing.
            if (level.m_7702_(pos) instanceof DimensionalGeneratorBlockEntity generator) {
                DimensionManager.activateDimension(player, generator, level, pos);
            }
        });
        context.setPacketHandled(true);
    }
}
