/*
 * Stores up to 500 energy for the injector, filled from a one-slot inventory that accepts only
 * Items.f_42451_. Each server tick turns items in the slot into energy one for one until the cap
 * is reached, and consumeEnergy lowers it, clamped at 0. The energy reaches the menu through
 * ContainerData index 0, is saved in NBT beside the slot, and is read by an adjacent generator
 * entity's tick. The slot is offered through the Forge item-handler capability after onLoad, and
 * drops() spills it when the block is replaced.
 */
package com.selrafen.block.entity;

import com.selrafen.screen.EnergyInjectorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

public class EnergyInjectorBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Only Items.f_42451_ may be inserted, and each content change calls m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return stack.m_41720_() == Items.f_42451_;
        }
    };
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    protected final ContainerData data;
    /**
     * Counts converted items. tick keeps it at or below 500, but values set through ContainerData
     * or NBT are not capped.
     */
    private int energy = 0;

    public EnergyInjectorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ENERGY_INJECTOR_BE.get(), pPos, pBlockState);
        // Energy is the only index: reads of any other index return 0, and writes to them are
        // dropped.
        this.data = new ContainerData() {
            public int m_6413_(int pIndex) {
                return pIndex == 0 ? EnergyInjectorBlockEntity.this.energy : 0;
            }
            public void m_8050_(int pIndex, int pValue) {
                if (pIndex == 0) {
                    EnergyInjectorBlockEntity.this.energy = pValue;
                }
            }
            public int m_6499_() {
                return 1;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.selrafen.energy_injector");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new EnergyInjectorMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Until this runs, the capability is an empty optional.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        // m_142466_ must read this same key for energy to survive a save and load.
        tag.m_128405_("selrafen.energy", energy);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        energy = tag.m_128451_("selrafen.energy");
    }

    public void drops() {
        // Copies each stack into a temporary container for Containers.m_19002_ at this entity's
        // f_58857_ and f_58858_.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.m_5776_()) return;
        // Example: energy 480 with 64 items gives spaceLeft 20, so 20 items become energy, leaving
        // 500 energy and 44 items. At 500 or more, nothing is drawn.
        if (energy < 500) {
            ItemStack stack = itemHandler.getStackInSlot(0);
            if (!stack.m_41619_() && stack.m_41720_() == Items.f_42451_) {
                int spaceLeft = 500 - energy;
                int itemsToConsume = Math.min(stack.m_41613_(), spaceLeft);
                if (itemsToConsume > 0) {
                    energy += itemsToConsume;
                    // The stack is shrunk directly rather than through the handler's extract
                    // method, and m_155232_ is called right after.
                    stack.m_41774_(itemsToConsume);
                    m_155232_(level, pos, state);
                }
            }
        }
    }

    public int getEnergy() { return energy; }

    public void consumeEnergy(int amount) {
        // Clamps at 0, so energy 300 minus 500 leaves 0, not -200. m_6596_ is then called.
        energy = Math.max(0, energy - amount);
        m_6596_();
    }
}
