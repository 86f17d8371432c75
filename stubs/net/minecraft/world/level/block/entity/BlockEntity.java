// Stand-in for the host (Minecraft 1.20.1): a block entity; capabilities are empty unless the subclass offers one.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    public Level f_58857_;
    protected final BlockPos f_58858_;
    private final BlockEntityType<?> type;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
    }

    public BlockPos m_58899_() { return f_58858_; }
    public BlockEntityType<?> m_58903_() { return type; }
    /**
     * Does nothing here, as does the static form below; the game marks the chunk as changed and
     * updates neighbouring comparators.
     */
    public void m_6596_() { }
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) { }
    protected void m_183515_(CompoundTag tag) { }
    public void m_142466_(CompoundTag tag) { }
    public void onLoad() { }
    public void invalidateCaps() { }

    public void m_7651_() {
        invalidateCaps();
    }

    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }
}
