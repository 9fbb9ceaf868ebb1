// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.util;

/**
 * Exact sine; the game reads a table.
 */
public class Mth {
    /** sin */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
}
