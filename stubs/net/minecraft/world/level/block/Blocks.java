// Stand-in for the host (Minecraft 1.20.1): the game blocks the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Every block here is a plain Block with default properties; in the game air, water, lava,
     * grass and gravel have their own block classes.
     */
    public static final Block f_50016_ = block("air");
    public static final Block f_50069_ = block("stone");
    public static final Block f_50440_ = block("grass_block");
    public static final Block f_50493_ = block("dirt");
    public static final Block f_50752_ = block("bedrock");
    public static final Block f_49990_ = block("water");
    public static final Block f_49991_ = block("lava");
    public static final Block f_49994_ = block("gravel");
    public static final Block f_50080_ = block("obsidian");
    public static final Block f_50723_ = block("crying_obsidian");
    public static final Block f_50141_ = block("glowstone");
    public static final Block f_152550_ = block("f_152550_");
    public static final Block f_50334_ = block("f_50334_");
    public static final Block f_50228_ = block("f_50228_");
    public static final Block f_50122_ = block("f_50122_");
    public static final Block f_50090_ = block("diamond_block");
    public static final Block f_50074_ = block("gold_block");
    public static final Block f_50075_ = block("iron_block");
    public static final Block f_50268_ = block("emerald_block");
    public static final Block f_50060_ = block("lapis_block");
    public static final Block f_152504_ = block("copper_block");
    public static final Block f_50353_ = block("coal_block");
    public static final Block f_50333_ = block("quartz_block");
    public static final Block f_50721_ = block("netherite_block");
    public static final Block f_152490_ = block("amethyst_block");
    public static final Block f_50330_ = block("redstone_block");

    private static Block block(String name) {
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        ForgeRegistries.BLOCKS.put(new ResourceLocation(name), block);
        return block;
    }
}
