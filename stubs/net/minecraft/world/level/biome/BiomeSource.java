// Stand-in for the host (Minecraft 1.20.1): a biome source; only its JSON is kept.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

public class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = BiomeSource::new;
    public final JsonElement json;

    public BiomeSource(JsonElement json) {
        this.json = json;
    }
}
