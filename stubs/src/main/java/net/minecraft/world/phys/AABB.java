// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.phys;

public class AABB {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Unlike Minecraft, corners are kept unsorted.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** inflate */
    public AABB m_82400_(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
}
