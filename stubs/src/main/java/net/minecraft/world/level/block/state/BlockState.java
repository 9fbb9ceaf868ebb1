// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.level.block.state;

/** A block in this stand-in's world is air, or stone where a test has set one. */
public class BlockState {
    public static final BlockState AIR = new BlockState();
    public static final BlockState STONE = new BlockState();

    /** isAir */
    public boolean m_60795_() { return this == AIR; }
}
