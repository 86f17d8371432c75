// Stand-in for the host (Minecraft 1.20.1): a chunk's position.
package net.minecraft.world.level.chunk;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        f_45578_ = x;
        f_45579_ = z;
    }
}
