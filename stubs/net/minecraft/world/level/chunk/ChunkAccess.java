// Stand-in for the host (Minecraft 1.20.1): one chunk's blocks; it takes positions local to the chunk.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final int minY, height;
    private final BlockState[] states;

    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        states = new BlockState[16 * 16 * height];
        Arrays.fill(states, Blocks.f_50016_.m_49966_());
    }

    public ChunkPos m_7697_() { return pos; }
    public int m_141928_() { return height; }
    public int m_141937_() { return minY; }

    private int index(BlockPos p) {
        int y = p.y() - minY;
        return y < 0 || y >= height ? -1 : (y * 16 + (p.z() & 15)) * 16 + (p.x() & 15);
    }

    public BlockState m_8055_(BlockPos p) {
        int i = index(p);
        return i < 0 ? Blocks.f_50016_.m_49966_() : states[i];
    }

    /**
     * The moved flag is ignored here; the game's chunks pass it on to the block's place and remove
     * hooks.
     */
    public BlockState m_6978_(BlockPos p, BlockState state, boolean moved) {
        int i = index(p);
        if (i < 0) return null;
        BlockState old = states[i];
        states[i] = state;
        return old;
    }
}
