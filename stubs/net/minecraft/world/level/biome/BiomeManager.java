// Stand-in for the host (Minecraft 1.20.1): a type the mod names; nothing of it is used here.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
