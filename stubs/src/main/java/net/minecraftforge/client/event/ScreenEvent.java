// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    /** Posted before a screen opens; a listener may put another screen in its place. */
    public static class Opening extends ScreenEvent {
        private final Screen screen;
        private Screen newScreen;

        public Opening(Screen screen) {
            this.screen = screen;
            this.newScreen = screen;
        }

        public Screen getScreen() { return screen; }

        public Screen getNewScreen() { return newScreen; }

        public void setNewScreen(Screen newScreen) { this.newScreen = newScreen; }
    }
}
