// Stand-in for the host (Minecraft 1.20.1): equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, FEET, LEGS, CHEST, HEAD
}
