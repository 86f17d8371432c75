// Stand-in for the host (Minecraft 1.20.1): the client's packet listener.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
