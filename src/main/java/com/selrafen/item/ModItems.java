/*
 * Registers two items under "selrafen". The essence stacks to 64 and, when carried by a player,
 * applies two mob effects at a fixed interval. The bottled form stacks to 16 and has no extra
 * behaviour. Both are deferred, so register must receive an event bus before either RegistryObject
 * can resolve.
 */
package com.selrafen.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "selrafen");

    // Regular Dimensional Essence — max stack 64, applies effects every 40 ticks while carried
    public static final RegistryObject<Item> DIMENSIONAL_ESSENCE = ITEMS.register(
            "dimensional_essence",
            () -> new Item(new Item.Properties().m_41487_(64)) {
                // Called with the stack, its level, the entity holding it, the slot index and
                // whether the slot is selected.
                @Override
                public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
                    // Only acts when level.m_5776_() is false and the holder is a Player, so other
                    // entities carrying the item never gain the effects.
                    if (!level.m_5776_() && entity instanceof Player player) {
                        // Fires on counter values 0, 40, 80 and so on. Each effect lasts 100
                        // ticks, so it is refreshed 60 ticks before it would run out and stays
                        // active without gaps while the item is carried.
                        if (level.m_46467_() % 40 == 0) {
                            // Amplifier 0, not ambient, particles hidden, icon shown; both effects
                            // use identical settings.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, false, false, true));
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false, true));
                        }
                    }
                    // The super call runs for every holder and side, including the cases skipped
                    // above.
                    super.m_6883_(stack, level, entity, slotId, isSelected);
                }
            }
    );

    // Bottled version — max stack 16
    public static final RegistryObject<Item> BOTTLED_DIMENSIONAL_ESSENCE = ITEMS.register(
            "bottled_dimensional_essence",
            () -> new Item(new Item.Properties().m_41487_(16))
    );

    /**
     * Must be called with the event bus before DIMENSIONAL_ESSENCE or BOTTLED_DIMENSIONAL_ESSENCE
     * can resolve.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
