// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package com.mojang.blaze3d.vertex;

/** Only the scale of the pose is kept. */
public class PoseStack {
    private float x = 1, y = 1, z = 1;

    /** scale */
    public void m_85841_(float x, float y, float z) {
        this.x *= x;
        this.y *= y;
        this.z *= z;
    }

    @Override
    public String toString() { return String.format("%.3f,%.3f,%.3f", x, y, z); }
}
