package com.selrafen.screen;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The menu of a one-slot machine: the player's 27 inventory slots (0 to 26) and 9 hotbar slots
 * (27 to 35) where the screens draw them, then the machine's slot over its item handler (36).
 */
public abstract class MachineMenu extends AbstractContainerMenu {
    private static final int PLAYER_SLOTS = 36;

    public final BlockEntity blockEntity;
    protected final ContainerData data;
    private final Block block;

    protected MachineMenu(MenuType<?> type, int id, Inventory inv, BlockEntity entity, ContainerData data, Block block) {
        super(type, id);
        this.blockEntity = entity;
        this.data = data;
        this.block = block;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }
        entity.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .ifPresent(handler -> m_38897_(new SlotItemHandler(handler, 0, 80, 34)));
        m_38884_(data);
    }

    /**
     * Shift-click: a stack in the player's slots goes to the machine's slot if that slot takes it,
     * and the machine's stack goes back to the player's slots.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = source.m_7993_();
        ItemStack copy = stack.m_41777_();
        boolean moved = index < PLAYER_SLOTS
                ? m_38903_(stack, PLAYER_SLOTS, f_38839_.size(), false)
                : m_38903_(stack, 0, PLAYER_SLOTS, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) {
            source.m_5852_(ItemStack.f_41583_);
        } else {
            source.m_6654_();
        }
        source.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.f_58857_, blockEntity.m_58899_()), player, block);
    }
}
