// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends PlainScreen {
    /**
     * No buttons, and Escape closes it, while the game's title screen has buttons and stays open
     * on Escape.
     */
    public TitleScreen() { super(Component.m_237113_("Minecraft"), null); }
}
