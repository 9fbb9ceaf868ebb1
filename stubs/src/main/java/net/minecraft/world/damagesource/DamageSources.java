// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.damagesource;

/**
 * New each call; the game reuses one.
 */
public class DamageSources {
    /** magic */
    public DamageSource m_269425_() { return new DamageSource("magic", null); }
}
