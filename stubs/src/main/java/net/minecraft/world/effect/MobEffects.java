// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.effect;

public class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    /** CONFUSION */
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    /** BLINDNESS */
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    /** WEAKNESS */
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    /** DARKNESS */
    public static final MobEffect f_216964_ = new MobEffect("darkness");
}
