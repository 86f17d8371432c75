/*
 * Declares the portal entity type in a deferred register under the selrafen namespace. register
 * must be handed the mod event bus, or DIMENSION_PORTAL never resolves to a type.
 */
package com.selrafen.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "selrafen");

    /**
     * The type is a 2 by 2 misc entity updated every 10 ticks. The supplier runs only when the
     * registry fires, not when this class loads.
     */
    @SuppressWarnings("unchecked")
    public static final RegistryObject<EntityType<DimensionPortalEntity>> DIMENSION_PORTAL =
            ENTITY_TYPES.register("dimension_portal",
                    () -> EntityType.Builder.m_20704_(DimensionPortalEntity::new, MobCategory.MISC)
                            .m_20699_(2.0F, 2.0F) // Size
                            .m_20702_(10)         // Update interval
                            .m_20712_("dimension_portal"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
