// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

import java.util.function.Consumer;

public class ConfirmScreen extends PlainScreen {
    private final Consumer<Boolean> callback;

    public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message) {
        // The message is dropped, while the game shows it below the title.
        super(title, null);
        this.callback = callback;
    }

    @Override
    protected void m_7856_() {
        addButton("Yes", () -> callback.accept(true));
        addButton("No", () -> callback.accept(false));
    }

    @Override
    public void m_7379_() { callback.accept(false); }
}
