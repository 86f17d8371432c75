/*
 * Wires the mod into the loader. The constructor attaches each register to the mod event bus.
 * Common setup then builds the network channel, and client setup binds the two menu types to their
 * screens and gives the portal entity a renderer. The registers have to be attached in the
 * constructor, before the loader fires its registry events. Setup work goes through enqueueWork so
 * that it runs on the main thread rather than during the parallel setup phase.
 */
package com.selrafen;

import com.selrafen.block.ModBlocks;
import com.selrafen.block.entity.ModBlockEntities;
import com.selrafen.entity.ModEntityTypes;
import com.selrafen.item.ModCreativeModeTabs;
import com.selrafen.item.ModItems;
import com.selrafen.networking.ModMessages;
import com.selrafen.screen.DimensionalGeneratorScreen;
import com.selrafen.screen.EnergyInjectorScreen;
import com.selrafen.screen.ModMenuTypes;
import com.selrafen.sound.ModSounds;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: hands every register to the mod bus, then sets up the network channel and
 * the client's screens and renderers.
 */
@Mod("selrafen")
@Mod.EventBusSubscriber(modid = "selrafen", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SelraFen {
    public static final Logger LOGGER = LoggerFactory.getLogger("selrafen");

    public SelraFen() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These calls only attach registers; the entries are built later, when the registry events
        // fire. ModBlocks adds its block items to ModItems.ITEMS when its class first loads on the
        // next line. That still happens before those events fire, so the block items are
        // registered along with the rest.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModSounds.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // ModMessages.register creates the channel and numbers its packets, so it has to run
        // before any TeleportButtonPacket is sent.
        event.enqueueWork(ModMessages::register);
    }

    @Mod.EventBusSubscriber(modid = "selrafen", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Screens and renderers are client-only, which is why this listener is limited to the
            // client side.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ModMenuTypes.DIMENSIONAL_GENERATOR_MENU.get(), DimensionalGeneratorScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.ENERGY_INJECTOR_MENU.get(), EnergyInjectorScreen::new);
                // The portal has no model; it still needs a renderer, one that draws nothing.
                EntityRenderers.m_174036_(ModEntityTypes.DIMENSION_PORTAL.get(), NoopRenderer::new);
            });
        }
    }
}
