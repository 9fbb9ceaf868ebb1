// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    /**
     * Ambient and visible are dropped.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() { return effect.name() + " " + duration + " " + amplifier; }
}
