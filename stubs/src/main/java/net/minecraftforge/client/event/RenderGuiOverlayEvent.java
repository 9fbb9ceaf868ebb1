// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;

    public RenderGuiOverlayEvent(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    /** Posted after the HUD is drawn. */
    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics) { super(guiGraphics); }
    }
}
