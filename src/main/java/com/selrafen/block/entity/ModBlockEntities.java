/*
 * Builds one deferred registry and adds two entries to it, each pairing an entity constructor with
 * its block. Nothing is built until the registry is attached to an event bus through register.
 */
package com.selrafen.block.entity;

import com.selrafen.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the two block entity types under the "selrafen" namespace.
 */
public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "selrafen");

    /**
     * The supplier defers ModBlocks.DIMENSIONAL_GENERATOR.get() until the entry is built, by which
     * point that block must already exist.
     */
    public static final RegistryObject<BlockEntityType<DimensionalGeneratorBlockEntity>> DIMENSIONAL_GENERATOR_BE =
            BLOCK_ENTITIES.register("dimensional_generator_be",
                    () -> BlockEntityType.Builder.m_155273_(DimensionalGeneratorBlockEntity::new,
                            ModBlocks.DIMENSIONAL_GENERATOR.get()).m_58966_(null));

    /**
     * Same pattern as above, bound to ModBlocks.ENERGY_INJECTOR instead.
     */
    public static final RegistryObject<BlockEntityType<EnergyInjectorBlockEntity>> ENERGY_INJECTOR_BE =
            BLOCK_ENTITIES.register("energy_injector_be",
                    () -> BlockEntityType.Builder.m_155273_(EnergyInjectorBlockEntity::new,
                            ModBlocks.ENERGY_INJECTOR.get()).m_58966_(null));

    /**
     * Must be called once with an event bus before either RegistryObject is usable.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
