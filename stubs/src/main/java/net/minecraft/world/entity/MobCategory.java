// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
