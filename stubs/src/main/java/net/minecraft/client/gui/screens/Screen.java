// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.screens;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class Screen {
    protected final Component title;
    /** minecraft, width, height, font */
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    /** Called each time the screen opens: its widgets are made anew by m_7856_. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends Button> T m_142416_(T widget) {
        buttons.add(widget);
        return widget;
    }

    public List<Button> buttons() { return buttons; }

    /** Clicks the button with that label; false when there is none. */
    public boolean click(String label) {
        for (Button button : buttons) {
            if (ChatFormatting.strip(button.m_6035_().getString()).equals(label)) {
                button.onPress();
                return true;
            }
        }
        return false;
    }

    /** keyPressed: Escape closes the screen where it may. */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // 256 is GLFW's Escape, and other keys do nothing here, while the game also moves focus
        // with Tab and the arrows.
        if (key == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() { return true; }

    /** render: the widgets */
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) button.render(gfx, mouseX, mouseY, partialTick);
    }

    /** onClose */
    public void m_7379_() { f_96541_.m_91152_(null); }
}
