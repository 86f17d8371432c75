// Stand-in for the host (Forge 47): a registry: names and values, in the order they came.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new HashMap<>();
    public final ResourceKey<? extends Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<? extends Registry<V>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>(key));
    }

    public void put(ResourceLocation name, V value) {
        if (values.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name);
    }

    /**
     * A missing name gives null here, while Forge gives the registry default, such as air for
     * blocks.
     */
    public V getValue(ResourceLocation name) { return values.get(name); }
    public boolean containsKey(ResourceLocation name) { return values.containsKey(name); }

    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
