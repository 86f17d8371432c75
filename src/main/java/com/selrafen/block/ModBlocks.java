/*
 * Declares the mod's three blocks in a deferred block register, and gives each one a block item
 * under the same name in ModItems.ITEMS. The register method attaches only the block register to
 * the bus; the items are attached through ModItems.
 */
package com.selrafen.block;

import com.selrafen.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the three blocks under the "selrafen" namespace, each with its item in ModItems.ITEMS.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "selrafen");

    public static final RegistryObject<Block> DIMENSIONAL_GENERATOR = registerBlock("dimensional_generator",
            () -> new DimensionalGeneratorBlock(BlockBehaviour.Properties.m_284310_()));

    public static final RegistryObject<Block> ENERGY_INJECTOR = registerBlock("energy_injector",
            () -> new EnergyInjectorBlock(BlockBehaviour.Properties.m_284310_()));

    /**
     * A plain Block with no behaviour of its own.
     */
    public static final RegistryObject<Block> STABILIZER = registerBlock("stabilizer",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The call to registered.get() sits inside the supplier, so the block is looked up only
        // when items are registered. Calling it directly here would fail, because the block does
        // not exist yet.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
