package com.selrafen.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Fixed table of accepted samples and the block each one yields, filled once when the class loads.
 */
public class MaterialMapping {
    // Maps valid "Samples" (Materials) to "Dimension Key Blocks" (Resource Cores)
    private static final Map<Item, Block> SAMPLE_TO_BLOCK = new HashMap<>();
    
    static {
        // Initialize with core resources
        SAMPLE_TO_BLOCK.put(Items.f_42415_, Blocks.f_50090_);
        SAMPLE_TO_BLOCK.put(Items.f_42417_, Blocks.f_50074_);
        SAMPLE_TO_BLOCK.put(Items.f_42416_, Blocks.f_50075_);
        SAMPLE_TO_BLOCK.put(Items.f_42616_, Blocks.f_50268_);
        SAMPLE_TO_BLOCK.put(Items.f_42534_, Blocks.f_50060_);
        SAMPLE_TO_BLOCK.put(Items.f_151052_, Blocks.f_152504_);
        SAMPLE_TO_BLOCK.put(Items.f_42413_, Blocks.f_50353_);
        SAMPLE_TO_BLOCK.put(Items.f_42692_, Blocks.f_50333_);
        SAMPLE_TO_BLOCK.put(Items.f_42418_, Blocks.f_50721_);
        SAMPLE_TO_BLOCK.put(Items.f_151049_, Blocks.f_152490_);
        SAMPLE_TO_BLOCK.put(Items.f_42451_, Blocks.f_50330_);
    }
    
    // Check if an item is a valid sample
    public static boolean isValidSample(Item item) {
        // Only items listed in the static block count as samples.
        return SAMPLE_TO_BLOCK.containsKey(item);
    }
    
    // Get the dimension block for a sample
    public static Block getDimensionBlock(Item sample) {
        // Unlisted items fall back to a default block; activateDimension checks isValidSample
        // first, so it never reaches this fallback.
        return SAMPLE_TO_BLOCK.getOrDefault(sample, Blocks.f_50069_);
    }
    
    // Get all mappings
    public static Map<Item, Block> getAllMappings() {
        // Returns the backing map itself, so changes through it alter lookups for every caller.
        return SAMPLE_TO_BLOCK;
    }
}
