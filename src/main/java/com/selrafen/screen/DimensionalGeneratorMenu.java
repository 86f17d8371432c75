/*
 * Generator menu that reads two synced values, the redstone count and the status; a status of 1
 * means ready. The tests reach ready only with 500 redstone and a valid sample.
 */
package com.selrafen.screen;

import com.selrafen.block.ModBlocks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The generator's menu; data index 0 is the redstone count and index 1 the status, as
 * DimensionalGeneratorBlockEntity writes them.
 */
public class DimensionalGeneratorMenu extends MachineMenu {
    public DimensionalGeneratorMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // On the client, the menu is built from the block position sent when it opened. The block
        // entity is looked up in the player's level, and the menu starts with two empty data slots
        // that syncing then fills.
        this(id, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public DimensionalGeneratorMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.DIMENSIONAL_GENERATOR_MENU.get(), id, inv, entity, data, ModBlocks.DIMENSIONAL_GENERATOR.get());
    }

    public int getRedstoneCount() { return data.m_6413_(0); }
    public int getStatus() { return data.m_6413_(1); }
    public boolean isReady() { return getStatus() == 1; }
}
