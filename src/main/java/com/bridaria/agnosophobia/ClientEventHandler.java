/*
 * Client-only Forge hooks: whenever a title screen is about to open, ambient music is stopped and
 * the custom menu screen is shown in its place, while the nested class, on the mod bus, ties the
 * watcher entity to its renderer.
 */
package com.bridaria.agnosophobia;

import com.bridaria.agnosophobia.client.AgnMenuScreen;
import com.bridaria.agnosophobia.client.AmbientMusicManager;
import com.bridaria.agnosophobia.entity.WatcherRenderer;
import com.bridaria.agnosophobia.init.ModEntities;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Agnosophobia.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // Checked on every screen opening, so each time a TitleScreen would appear it is replaced
        // by AgnMenuScreen; other screens pass through unchanged.
        if (event.getScreen() instanceof TitleScreen) {
            // Music stops first, so no ambient track keeps playing under the menu.
            AmbientMusicManager.stopAll();
            event.setNewScreen(new AgnMenuScreen());
        }
    }

    /**
     * Renderers are named on the mod bus, so the watcher is drawn with WatcherRenderer.
     */
    @Mod.EventBusSubscriber(modid = Agnosophobia.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.WATCHER.get(), WatcherRenderer::new);
        }
    }
}
