// Stand-in for the host (Minecraft 1.20.1): a block's state; blocks here have one state each.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }

    @Override
    public String toString() {
        return block.toString();
    }
}
