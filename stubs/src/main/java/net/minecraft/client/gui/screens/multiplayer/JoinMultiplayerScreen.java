// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.PlainScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends PlainScreen {
    /**
     * Only Back here, while the game's screen lists servers.
     */
    public JoinMultiplayerScreen(Screen parent) { super(Component.m_237113_("Play Multiplayer"), parent); }

    @Override
    protected void m_7856_() { addButton("Back", this::back); }
}
