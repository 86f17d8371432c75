// Stand-in for the host (Minecraft 1.20.1): render shapes.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
