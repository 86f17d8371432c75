// Stand-in for the host (Minecraft 1.20.1): the particle types the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123812_ = new ParticleOptions("f_123812_");
    public static final ParticleOptions f_123810_ = new ParticleOptions("f_123810_");
    public static final ParticleOptions f_123760_ = new ParticleOptions("f_123760_");
}
