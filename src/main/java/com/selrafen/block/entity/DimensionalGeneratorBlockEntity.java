/*
 * Holds one sample slot and two derived numbers for the generator. redstoneCount is copied each
 * server tick from the energy of the first adjacent EnergyInjectorBlockEntity. status is set by
 * tick to 1 only when the slot holds a valid sample and that energy is at least 500. The slot is
 * exposed through the Forge item-handler capability once onLoad has run, both numbers reach the
 * menu through ContainerData indices 0 and 1, and all three are written to and read from NBT. tick
 * calls neither consumeEnergyFromInjector, which deducts 500 from the adjacent injector, nor
 * hasStabilizer, which repeats the 5×5×5 stabilizer scan.
 */
package com.selrafen.block.entity;

import com.selrafen.block.ModBlocks;
import com.selrafen.screen.DimensionalGeneratorMenu;
import com.selrafen.util.MaterialMapping;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DimensionalGeneratorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Single-slot inventory that accepts only items passing MaterialMapping.isValidSample, and
     * every content change calls m_6596_ on the entity.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return MaterialMapping.isValidSample(stack.m_41720_());
        }
    };
    /**
     * Stays empty until onLoad, so capability queries made before that get an empty optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    protected final ContainerData data;
    /**
     * Both fields are overwritten by each server tick, so values written through ContainerData,
     * setStatus or NBT last only until the next tick.
     */
    private int redstoneCount = 0;
    private int status = 0;

    public DimensionalGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DIMENSIONAL_GENERATOR_BE.get(), pos, state);
        // Index 0 maps to redstoneCount and index 1 to status. Other indices read 0, and writes to
        // them are ignored. The count of 2 must match these cases.
        this.data = new ContainerData() {
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> DimensionalGeneratorBlockEntity.this.redstoneCount;
                    case 1 -> DimensionalGeneratorBlockEntity.this.status;
                    default -> 0;
                };
            }
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0:
                        DimensionalGeneratorBlockEntity.this.redstoneCount = pValue;
                        break;
                    case 1:
                        DimensionalGeneratorBlockEntity.this.status = pValue;
                        break;
                }
            }
            public int m_6499_() {
                return 2;
            }
        };
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face exposes the same slot.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating lets holders of the optional learn that the handler is gone.
        lazyItemHandler.invalidate();
    }

    public void drops() {
        // Copies each slot's stack into a temporary container of the same size for
        // Containers.m_19002_, using this entity's f_58857_ and f_58858_.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.selrafen.dimensional_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu receives this entity and the same data object through which both fields are
        // read and written.
        return new DimensionalGeneratorMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // These keys must match the ones read in m_142466_, or the slot and numbers will not
        // round-trip.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("redstone_count", redstoneCount);
        tag.m_128405_("status", status);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        redstoneCount = tag.m_128451_("redstone_count");
        status = tag.m_128451_("status");
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Does nothing when m_5776_ is true.
        if (level.m_5776_()) return;

        // Only the first adjacent injector found counts, and its energy is only read here, never
        // lowered.
        EnergyInjectorBlockEntity nearestInjector = findAdjacentInjector(level, pos);
        if (nearestInjector != null) {
            redstoneCount = nearestInjector.getEnergy();
        } else {
            redstoneCount = 0;
        }

        // Validity is re-checked even though the handler filters insertions, so any stack that
        // fails the test at tick time yields status 0.
        boolean hasSample = !itemHandler.getStackInSlot(0).m_41619_() && MaterialMapping.isValidSample(itemHandler.getStackInSlot(0).m_41720_());
        // Example: injector energy 500 with a valid sample gives status 1. Energy 499, no injector
        // (count 0) or an empty slot gives 0.
        boolean hasEnoughRedstone = redstoneCount >= 500;

        if (hasSample && hasEnoughRedstone) {
            status = 1;
        } else {
            status = 0;
        }
    }

    /**
     * Scans the six faces in Direction.values() order and returns the first
     * EnergyInjectorBlockEntity, or null when none is adjacent.
     */
    public EnergyInjectorBlockEntity findAdjacentInjector(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos checkPos = pos.m_121945_(dir);
            BlockEntity be = level.m_7702_(checkPos);
            if (be instanceof EnergyInjectorBlockEntity) {
                return (EnergyInjectorBlockEntity) be;
            }
        }
        return null;
    }

    /**
     * Does nothing when no injector is adjacent. The injector clamps its energy at 0, so a supply
     * below 500 is simply drained to zero.
     */
    public void consumeEnergyFromInjector(Level level, BlockPos pos) {
        EnergyInjectorBlockEntity injector = findAdjacentInjector(level, pos);
        if (injector != null) {
            injector.consumeEnergy(500);
        }
    }

    /**
     * Tests the 125 positions of the 5×5×5 cube centred on pos, including pos itself, and returns
     * at the first STABILIZER.
     */
    public boolean hasStabilizer(ServerLevel level, BlockPos pos) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (level.m_8055_(pos.m_7918_(dx, dy, dz)).m_60713_(ModBlocks.STABILIZER.get())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the handler itself, so callers change the slot directly.
     */
    public ItemStackHandler getItemHandler() { return itemHandler; }
    public int getRedstoneCount() { return redstoneCount; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
