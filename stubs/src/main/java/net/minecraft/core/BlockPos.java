// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.core;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** containing: the block the point lies in. */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** above(n) */
    public BlockPos m_6630_(int n) { return new BlockPos(x, y + n, z); }

    /** above() */
    public BlockPos m_7494_() { return m_6630_(1); }

    /** getY */
    public int m_123342_() { return y; }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
