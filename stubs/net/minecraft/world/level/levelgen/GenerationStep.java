// Stand-in for the host (Minecraft 1.20.1): generation steps.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving { }
}
