// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.PlainScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** One world, "New World": its button enters it. */
public class SelectWorldScreen extends PlainScreen {
    public static final String WORLD = "New World";

    /**
     * One fixed world, while the game lists the worlds in its saves folder.
     */
    public SelectWorldScreen(Screen parent) { super(Component.m_237113_("Select World"), parent); }

    @Override
    protected void m_7856_() {
        addButton(WORLD, () -> f_96541_.enterWorld(WORLD));
        addButton("Back", this::back);
    }
}
