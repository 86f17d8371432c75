// Stand-in for the host (Minecraft 1.20.1): an item with its stack size.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
    }

    public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }

    @Override
    public String toString() {
        // Gives the whole registry key as a string here; the game gives only the key's path.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }
    }
}
