// Stand-in for the host (Minecraft 1.20.1): the game sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = new SoundEvent(new ResourceLocation("entity.generic.explode"));
}
