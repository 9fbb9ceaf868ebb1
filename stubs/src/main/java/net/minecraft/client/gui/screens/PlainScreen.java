// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The game's own screens, plain here: a title and the buttons the flow needs. */
public abstract class PlainScreen extends Screen {
    protected final Screen parent;

    protected PlainScreen(Component title, Screen parent) {
        super(title);
        this.parent = parent;
    }

    protected void addButton(String label, Runnable action) {
        int row = buttons().size();
        m_142416_(new Button(f_96543_ / 2 - 100, 60 + row * 24, 200, 20, Component.m_237113_(label), b -> action.run(),
            Button.f_252438_));
    }

    protected void back() { f_96541_.m_91152_(parent); }

    @Override
    public void m_7379_() { back(); }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xFF202020);
        gfx.m_280653_(f_96547_, title, f_96543_ / 2, 20, 0xFFFFFFFF);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }
}
