// Stand-in for the host (Minecraft 1.20.1): a region being generated.
package net.minecraft.server.level;

public class WorldGenRegion {
}
