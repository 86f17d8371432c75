// Stand-in for the host (Minecraft 1.20.1): the effects the mod gives.
package net.minecraft.world.effect;

/**
 * Holds nine of the game's effects as bare names; the game registers each.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("strength");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19620_ = new MobEffect("levitation");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
}
