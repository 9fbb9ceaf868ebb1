// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends PlainScreen {
    public OptionsScreen(Screen parent, Options options) { super(Component.m_237113_("Options"), parent); }

    @Override
    protected void m_7856_() { addButton("Done", this::back); }
}
