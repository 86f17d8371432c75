// Stand-in for the host (Minecraft 1.20.1): a potion effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
