/*
 * Declares one creative-mode tab under the "selrafen" namespace through a deferred register and
 * fills it with the mod's two items and three blocks. The tab is built inside a supplier. The
 * ModItems and ModBlocks entries are read through get() only when that supplier and its display
 * lambda run, not when this class loads. Nothing is registered until register is handed an event
 * bus.
 */
package com.selrafen.item;

import com.selrafen.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "selrafen");

    /**
     * The builder gets three things: a supplier for an essence ItemStack, a component from a
     * translation key, and a lambda that adds entries to output in the order listed. The two
     * essence items come first, then the generator, injector and stabilizer blocks.
     */
    public static final RegistryObject<CreativeModeTab> DIMENSIONS_TAB = CREATIVE_MODE_TABS.register("dimensions_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.DIMENSIONAL_ESSENCE.get()))
                    .m_257941_(Component.m_237115_("creativetab.selrafen.dimensions_tab"))
                    .m_257501_((parameters, output) -> {
                        // Items
                        output.m_246326_(ModItems.DIMENSIONAL_ESSENCE.get());
                        output.m_246326_(ModItems.BOTTLED_DIMENSIONAL_ESSENCE.get());

                        // Blocks
                        output.m_246326_(ModBlocks.DIMENSIONAL_GENERATOR.get());
                        output.m_246326_(ModBlocks.ENERGY_INJECTOR.get());
                        output.m_246326_(ModBlocks.STABILIZER.get());
                    })
                    .m_257652_());
    

    /**
     * Attaches the deferred register to the given bus; without this call DIMENSIONS_TAB is never
     * created.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
