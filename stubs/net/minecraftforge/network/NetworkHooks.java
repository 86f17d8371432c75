// Stand-in for the host (Forge 47): opens a menu on the server, its client-side form from the pos, and its registered screen.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /**
     * Forge sends an open-screen packet; here the client side is built in-process.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        player.m_6915_();
        int id = ++player.containerCounter;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf().m_130064_(pos);
        menu.clientMenu = menu.m_6772_().create(id, player.m_150109_(), data);
        menu.copyDataTo(menu.clientMenu);
        player.f_36096_ = menu;
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = player;
        minecraft.m_91152_(MenuScreens.create(menu.clientMenu, player.m_150109_(), provider.m_5446_()));
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        // Null here; Forge returns a packet spawning the entity on clients.
        return null;
    }
}
