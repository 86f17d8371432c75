/*
 * Holds the mod's two menu types in a deferred register that SelraFen attaches to the mod bus;
 * SelraFen's client setup then binds each type to its screen.
 */
package com.selrafen.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers one menu type for each menu, made from the menu's client-side form.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "selrafen");

    public static final RegistryObject<MenuType<DimensionalGeneratorMenu>> DIMENSIONAL_GENERATOR_MENU =
            MENUS.register("dimensional_generator_menu", () -> IForgeMenuType.create(DimensionalGeneratorMenu::new));

    public static final RegistryObject<MenuType<EnergyInjectorMenu>> ENERGY_INJECTOR_MENU =
            MENUS.register("energy_injector_menu", () -> IForgeMenuType.create(EnergyInjectorMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
