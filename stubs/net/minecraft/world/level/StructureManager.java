// Stand-in for the host (Minecraft 1.20.1): unused by the stand-in's generation.
package net.minecraft.world.level;

public class StructureManager {
}
