// Stand-in for the host (Minecraft 1.20.1): hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
