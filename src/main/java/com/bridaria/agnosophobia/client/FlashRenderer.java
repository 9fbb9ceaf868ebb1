/*
 * Draws full-screen effects over the HUD after each overlay: a fading colored flash, a burst of
 * static lines, a short white strobe, and a psyche-driven vignette with scan lines. The trigger
 * methods only set flags or flash fields; onRenderGui, run per render frame, consumes those flags
 * and advances each effect one step, so effect lengths are counted in frames, not ticks. The flash
 * is a three-phase state machine (ramp, hold, fade) kept in flashPhase, flashAlpha and holdFrames,
 * and the double flash reuses it with a shorter hold.
 */
package com.bridaria.agnosophobia.client;

import com.bridaria.agnosophobia.Agnosophobia;
import com.bridaria.agnosophobia.events.PsycheEvents;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Agnosophobia.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class FlashRenderer {

    private static volatile int flashColor = 0xFFFFFF;
    private static volatile float flashPeak = 0f;
    /**
     * 0 is idle, 1 rising, 2 holding, 3 fading.
     */
    private static volatile int flashPhase = 0;
    private static volatile int holdFrames = 0;
    private static volatile boolean staticTrigger = false;
    private static volatile boolean doubleTrigger = false;
    private static volatile boolean rapidTrigger = false;

    private static float flashAlpha = 0f;
    private static float staticAlpha = 0f;
    /**
     * Frames left in the strobe; even remaining counts draw white.
     */
    private static int rapidCount = 0;

    // ── API ───────────────────────────────────────────

    public static void triggerFlash(float peak, int color) {
        flashPeak = peak;
        flashColor = color;
        flashPhase = 1;
        flashAlpha = 0f;
        // With peak 0.9 the flash rises for 6 frames (0.15 per frame), holds for 6, then fades for
        // about 13 at 0.07 per frame; calling again mid-flash restarts from zero alpha.
        holdFrames = 6;
    }

    public static void triggerStatic() { staticTrigger = true; }

    public static void triggerDoubleFlash() { doubleTrigger = true; }

    public static void triggerRapidFlash() { rapidTrigger = true; }

    // ── HUD render ────────────────────────────────────

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        GuiGraphics gfx = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // ── Flash ───────────────────────────────────
        if (flashPhase > 0) {
            switch (flashPhase) {
                case 1 -> {
                    // Math.min lands exactly on the peak so the >= test ends the ramp despite
                    // float rounding; a peak of 0 or less goes to hold on the first frame.
                    flashAlpha = Math.min(flashPeak, flashAlpha + 0.15f);
                    if (flashAlpha >= flashPeak) flashPhase = 2;
                }
                case 2 -> {
                    holdFrames--;
                    if (holdFrames <= 0) flashPhase = 3;
                }
                case 3 -> {
                    flashAlpha = Math.max(0f, flashAlpha - 0.07f);
                    // Math.max lands exactly on 0 so the phase ends instead of hovering just above
                    // zero.
                    if (flashAlpha <= 0f) flashPhase = 0;
                }
            }
            if (flashAlpha > 0f) {
                // Alpha scaled to 0..255 and placed in the top byte over the RGB color; 0.9 gives
                // 229.
                int fa = (int)(flashAlpha * 255);
                gfx.m_280509_(0, 0, w, h, (fa << 24) | (flashColor & 0xFFFFFF));
            }
        }

        // ── Static ──────────────────────────────────
        if (staticTrigger) {
            staticTrigger = false;
            staticAlpha = 0.6f;
        }
        if (staticAlpha > 0f) {
            // Seeded from the time in 30 ms buckets, so frames inside one bucket redraw the same
            // lines, which jump to new places in the next bucket.
            Random sr = new Random(System.currentTimeMillis() / 30);
            // A fresh trigger at 0.6 gives 24 lines; dropping 0.08 per frame, the static lasts 8
            // frames.
            int lines = (int)(staticAlpha * 40);
            for (int i = 0; i < lines; i++) {
                int sy = sr.nextInt(h);
                int sw = 20 + sr.nextInt(w / 2);
                // Math.max keeps the bound positive when a line is as wide as the screen.
                int sx = sr.nextInt(Math.max(1, w - sw));
                int sa = (int)(sr.nextFloat() * staticAlpha * 200);
                gfx.m_280509_(sx, sy, sx + sw, sy + 1, (sa << 24) | 0xFFFFFF);
            }
            for (int i = 0; i < 20; i++) {
                int nx = sr.nextInt(w), ny = sr.nextInt(h);
                gfx.m_280509_(nx, ny, nx + 2, ny + 2, 0x50440000);
            }
            staticAlpha = Math.max(0f, staticAlpha - 0.08f);
        }

        // ── Double flash ────────────────────────────
        if (doubleTrigger) {
            doubleTrigger = false;
            // triggerFlash sets a hold of 6, which the next line shortens; peak 0.9 in white.
            triggerFlash(0.9f, 0xFFFFFF);
            // Shorter hold than a normal flash
            holdFrames = 3;
        }

        // ── Rapid strobe ────────────────────────────
        if (rapidTrigger) {
            rapidTrigger = false;
            // Decremented before drawing, so counts 5, 3, 1 stay dark and 4, 2, 0 draw white:
            // three white frames.
            rapidCount = 6;
        }
        if (rapidCount > 0) {
            rapidCount--;
            float ra = (rapidCount % 2 == 0) ? 0.7f : 0f;
            if (ra > 0) {
                gfx.m_280509_(0, 0, w, h, ((int)(ra * 255) << 24) | 0xFFFFFF);
            }
        }

        // ── Passive wrongness overlay ───────────────
        int pl = PsycheEvents.psycheLevel;
        if (pl > 0) {
            // Level 4 gives 72; the sine factor swings between 0.4 and 1.0 with a period of about
            // 18.8 s, so alpha breathes between 28 and 72.
            int vigA = pl * 18;
            long now = System.currentTimeMillis();
            float breathe = 0.7f + 0.3f * (float) Math.sin(now / 3000.0);
            vigA = (int)(vigA * breathe);
            int vig = vigA << 24;
            // The top quarter fades from the vignette shade to transparent black; the bottom
            // quarter mirrors it.
            gfx.m_280024_(0, 0, w, h / 4, vig, 0x000000);
            gfx.m_280024_(0, h * 3 / 4, w, h, 0x000000, vig);
            // The side strips darken inward from the edges, one column at a time.
            for (int x = 0; x < w / 8; x++) {
                // For width 320 there are 40 columns: the edge gets the full vigA, the innermost
                // vigA/40; below width 8 the loop is skipped, so there is no division by zero.
                int side = (vigA * (w / 8 - x) / (w / 8)) << 24;
                gfx.m_280509_(x, 0, x + 1, h, side);
                gfx.m_280509_(w - 1 - x, 0, w - x, h, side);
            }
        }

        // ── Screen lines at level 3+ ────────────────
        if (pl >= 3) {
            // A faint dark line on every fifth row.
            for (int y = 0; y < h; y += 5) {
                gfx.m_280509_(0, y, w, y + 1, 0x18000000);
            }
        }
    }
}
