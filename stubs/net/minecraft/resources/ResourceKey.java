// Stand-in for the host (Minecraft 1.20.1): a registry key; the same names give the same object, as the mod compares keys with ==.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;

/**
 * Interns keys by registry and location, as the game does.
 */
public final class ResourceKey<T> {
    private static final Map<List<ResourceLocation>, ResourceKey<?>> VALUES = new HashMap<>();
    private static final ResourceKey<?> ROOT = new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("root"));
    /**
     * These are public here, while the game keeps both fields private behind accessors.
     */
    public final ResourceLocation registry;
    public final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(List.of(registry.location, location), k -> new ResourceKey<>(k.get(0), k.get(1)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return m_135785_((ResourceKey) ROOT, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
