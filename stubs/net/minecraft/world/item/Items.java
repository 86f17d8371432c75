// Stand-in for the host (Minecraft 1.20.1): the game items the mod uses.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Air is a plain item here; the game gives air its own item class.
     */
    public static final Item f_41852_ = item("air", 64);
    public static final Item f_42329_ = item("dirt", 64);
    public static final Item f_42415_ = item("diamond", 64);
    public static final Item f_42417_ = item("gold_ingot", 64);
    public static final Item f_42416_ = item("iron_ingot", 64);
    public static final Item f_42616_ = item("emerald", 64);
    public static final Item f_42534_ = item("lapis_lazuli", 64);
    public static final Item f_151052_ = item("copper_ingot", 64);
    public static final Item f_42413_ = item("coal", 64);
    public static final Item f_42692_ = item("quartz", 64);
    public static final Item f_42418_ = item("netherite_ingot", 64);
    public static final Item f_151049_ = item("amethyst_shard", 64);
    public static final Item f_42451_ = item("redstone", 64);
    /**
     * The armor pieces and swords are plain items here, with no durability or armor slot; in the
     * game they are armor and sword items.
     */
    public static final Item f_42468_ = item("iron_helmet", 1);
    public static final Item f_42469_ = item("iron_chestplate", 1);
    public static final Item f_42470_ = item("iron_leggings", 1);
    public static final Item f_42471_ = item("iron_boots", 1);
    public static final Item f_42383_ = item("iron_sword", 1);
    public static final Item f_42472_ = item("diamond_helmet", 1);
    public static final Item f_42473_ = item("diamond_chestplate", 1);
    public static final Item f_42474_ = item("diamond_leggings", 1);
    public static final Item f_42475_ = item("diamond_boots", 1);
    public static final Item f_42388_ = item("diamond_sword", 1);
    public static final Item f_42480_ = item("netherite_helmet", 1);
    public static final Item f_42481_ = item("netherite_chestplate", 1);
    public static final Item f_42482_ = item("netherite_leggings", 1);
    public static final Item f_42483_ = item("netherite_boots", 1);
    public static final Item f_42393_ = item("netherite_sword", 1);

    private static Item item(String name, int stackSize) {
        Item item = new Item(new Item.Properties().m_41487_(stackSize));
        ForgeRegistries.ITEMS.put(new ResourceLocation(name), item);
        return item;
    }
}
