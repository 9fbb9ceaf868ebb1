// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity.ai.goal;

/** A mob's goal. This stand-in keeps the goals a mob registers but does not run them. */
public abstract class Goal {
}
