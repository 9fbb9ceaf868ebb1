// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getGuiScaledWidth, getGuiScaledHeight */
    public int m_85445_() { return width; }
    public int m_85446_() { return height; }
}
