/*
 * Registers the resource dimension's chunk generator codec under selrafen:resource_chunk_generator
 * on the mod event bus, so the generator can be referred to by that id. RegisterEvent fires once
 * per registry, and the lambda runs only when the event is for the registry key passed in.
 */
package com.selrafen.event;

import com.selrafen.world.dimension.ResourceDimensionChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "selrafen", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistryEvents {
    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(Registries.f_256783_, helper -> {
            helper.register(new ResourceLocation("selrafen", "resource_chunk_generator"),
                    ResourceDimensionChunkGenerator.CODEC);
        });
    }
}
