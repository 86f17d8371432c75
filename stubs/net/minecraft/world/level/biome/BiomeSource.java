// Stand-in for the host (Minecraft 1.20.1): a biome source; the mod's generator only holds it.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

public class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = json -> new BiomeSource();
}
