/*
 * Injector menu that exposes one synced value, the stored energy, through getEnergy.
 */
package com.selrafen.screen;

import com.selrafen.block.ModBlocks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The injector's menu; data index 0 is the energy.
 */
public class EnergyInjectorMenu extends MachineMenu {
    public EnergyInjectorMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // On the client, the block position comes from the extra data sent when the menu opens,
        // and a one-slot data array waits for the server's value.
        this(id, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(1));
    }

    public EnergyInjectorMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.ENERGY_INJECTOR_MENU.get(), id, inv, entity, data, ModBlocks.ENERGY_INJECTOR.get());
    }

    public int getEnergy() { return data.m_6413_(0); }
}
