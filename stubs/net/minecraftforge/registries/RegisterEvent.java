// Stand-in for the host (Forge 47): posted on the mod bus once for each registry.
package net.minecraftforge.registries;

import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        // Compares registry keys by reference, whereas Forge's RegisterEvent uses equals.
        if (key == registryKey) consumer.accept(ForgeRegistry.of(key)::put);
    }

    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);
    }
}
