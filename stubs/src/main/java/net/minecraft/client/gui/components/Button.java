// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public class Button {
    /** DEFAULT_NARRATION */
    public static final CreateNarration f_252438_ = Supplier::get;

    private final int x, y, width, height;
    private final Component message;
    private final OnPress onPress;
    private boolean hovered;

    /**
     * The narration argument is dropped here; the game's Button keeps it.
     */
    public Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Only hover from the last render is kept; unlike the game, m_198029_ ignores focus.
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        m_87963_(gfx, mouseX, mouseY, partialTick);
    }

    /** renderWidget: a plain grey button with its label. */
    public void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(x, y, x + width, y + height, hovered ? 0xFF808080 : 0xFF505050);
        gfx.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public void onPress() { onPress.onPress(this); }

    /** isHoveredOrFocused */
    public boolean m_198029_() { return hovered; }

    /** getX, getY, getWidth, getHeight, getMessage */
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    public Component m_6035_() { return message; }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        Component createNarrationMessage(Supplier<Component> message);
    }
}
