/*
 * Builds a menu screen whose look is driven by wall-clock time rather than by ticks. m_7856_ seeds
 * the timers, particles and drips, adds four AgnButton instances and starts looping music held in
 * a static field that every instance shares. m_88315_ runs once per frame: it first advances the
 * time-based state (glitch, lightning, drips, eye pulse), then layers background, fog, particles,
 * noise, title, button panel and footer text, and finally calls super so the buttons land on top.
 * Key 256 and m_7379_ both swap in a fresh instance, which reruns m_7856_ and relies on startMusic
 * not stacking a second track.
 */
package com.bridaria.agnosophobia.client;

import com.bridaria.agnosophobia.Agnosophobia;
import com.bridaria.agnosophobia.init.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Custom title/main menu with animated background effects and menu music.
 */
@OnlyIn(Dist.CLIENT)
public class AgnMenuScreen extends Screen {

    private static final ResourceLocation MENU_BG = new ResourceLocation(Agnosophobia.MOD_ID, "textures/gui/menu_bg.png");

    // ── Bottom unsettling messages ─────────────────────────────────────────
    private static final String[] BOTTOM_LINES = {
        "agnosophobia — fear of the unknown. of what cannot be named.",
        "something is already here.",
        "it has been watching since you pressed play.",
        "every day is a step deeper.",
        "this is not a game.",
        "do not look at the corner of the screen.",
        "y o u   s h o u l d   n o t   h a v e   l o a d e d   t h i s .",
        "something is running in the background.",
        "it already knows your name.",
        "it does not hunt. it waits.",
        "the silence is not the absence of sound.",
        "he was in the space between your look and what you see.",
    };

    /**
     * The constructor picks one of these at random, and m_88315_ picks again every 9 seconds; the
     * entries carry § formatting codes that are rendered rather than shown.
     */
    private static final String[] SUBTITLES = {
        "fear of the unknown",
        "v2.0 — full release",
        "something is already here",
        "it does not hunt. it waits.",
        "the silence between words",
        "§c§opsyche_level=0",
    };

    // ── Particle — smoke / mist ────────────────────────────────────────────
    private static class Particle {
        /**
         * Positions and velocities are in screen units per frame; life counts down by one each
         * frame from maxLife, wobble accumulates ws to drive a sideways sine sway.
         */
        float x, y, vx, vy, life, maxLife, size, wobble, ws;
        int color, type; // 0 = mist, 1 = ember, 2 = dust
        Particle(float x, float y, float vx, float vy, float life, float size, int color, int type) {
            this.x = x; this.y = y; this.vx = vx; this.vy = vy;
            this.life = life; this.maxLife = life; this.size = size;
            this.color = color; this.type = type;
            // ws falls in 0.012..0.034 per frame, so each particle sways at its own rate instead
            // of all moving in step.
            this.ws = 0.012f + (float)(Math.random() * 0.022f);
        }
    }

    // ── Custom button — with inner glow accent ─────────────────────────────
    private static class AgnButton extends Button {
        // colors
        private static final int BG_N  = 0xCC050003;
        private static final int BG_H  = 0xDD180007;
        private static final int BOR   = 0xFF200010;
        private static final int BOR_H = 0xFF8B0000;
        private static final int ACC   = 0xFF6B0000;
        private static final int ACC_H = 0xFFBB1A00;
        private static final int TXT_N = 0xFFAA9988;
        private static final int TXT_H = 0xFFFFEEEE;
        private static final int CUT   = 5;

        /**
         * Takes explicit position, size, label and press handler; all styling is done in m_87963_
         * below.
         */
        AgnButton(int x, int y, int w, int h, Component label, OnPress press) {
            super(x, y, w, h, label, press, f_252438_);
        }

        @Override
        public void m_87963_(GuiGraphics gfx, int mx, int my, float pt) {
            // Hover state picks between the paired _N/_H constants for background, border, accent
            // and text, so each constant pair must stay in step.
            boolean hov = this.m_198029_();
            int bg  = hov ? BG_H  : BG_N;
            int bor = hov ? BOR_H : BOR;
            int acc = hov ? ACC_H : ACC;
            int tc  = hov ? TXT_H : TXT_N;
            int x = this.m_252754_(), y = this.m_252907_();
            int w = this.m_5711_(), h = this.m_93694_();
            int cut = CUT;

            // body with notched corners
            gfx.m_280509_(x + cut, y,     x + w,   y + cut,   bg);
            // Each rectangle is offset by cut, which leaves a 5×5 square uncovered at the top-left
            // and the bottom-left corner; these gaps form the notched shape.
            gfx.m_280509_(x,       y + cut, x + w - cut, y + h - cut, bg);
            gfx.m_280509_(x + cut, y + h - cut, x + w, y + h,  bg);
            gfx.m_280509_(x,       y + cut, x + cut, y + h - cut, bg);

            // inner gradient — hover
            if (hov) {
                // Only drawn on hover: these gradients cover the left half plus a 3-pixel strip
                // along the bottom edge, fading toward the middle from both sides.
                gfx.m_280024_(x, y, x + w / 2, y + h, 0x228B0000, 0x00000000);
                gfx.m_280024_(x, y + h - 3, x + w / 2, y + h, 0xAA6B0000, 0x00000000);
                gfx.m_280024_(x + w / 2, y + h - 3, x + w - cut, y + h, 0x00000000, 0xAA6B0000);
            }

            // top/bottom borders
            gfx.m_280509_(x + cut, y,     x + w,   y + 1,   bor);
            // The top border starts at x+cut and the bottom border stops at x+w-cut so they do not
            // cross the uncovered corner squares.
            gfx.m_280509_(x,       y+h-1, x + w-cut, y + h, bor);

            // right border
            gfx.m_280509_(x + w - 1, y + cut, x + w, y + h, bor);
            // left accent stripe (2px)
            gfx.m_280509_(x,      y + cut, x + 2, y + h - cut, acc);

            // corner notches
            for (int i = 0; i < CUT; i++) {
                // With cut 5 the loop places five single pixels: the first diagonal runs from
                // (x+w-5, y) to (x+w-1, y+4), the second from (x, y+h-1) to (x+4, y+h-5).
                gfx.m_280509_(x + w - cut + i, y + i,         x + w - cut + i + 1, y + i + 1,         bor);
                gfx.m_280509_(x + i,          y + h - cut + (cut-1-i), x + i + 1,  y + h - cut + (cut-i), bor);
            }
            // Short accent ticks placed just inside the notches and at the bottom-right; their
            // offsets assume CUT stays 5.
            gfx.m_280509_(x + cut - 1, y + 1,   x + cut + 3,        y + 2,     acc);
            gfx.m_280509_(x + 1,       y + cut, x + 2,              y + cut + 4, acc);
            gfx.m_280509_(x + w - 8,   y + h - 2, x + w - 4,       y + h - 1, acc);
            gfx.m_280509_(x + w - 2,  y + h - cut - 4, x + w - 1,  y + h - cut, acc);

            // text
            gfx.m_280614_(Minecraft.m_91087_().f_91062_, this.m_6035_(),
                x + 14, y + (h - 8) / 2, tc, false);

            // ▸▸ arrow on hover
            if (hov) {
                String arr = ">>";
                // The arrow is right-aligned by subtracting its measured text width plus 8 pixels
                // from the right edge; with h 22 both text rows sit at y+(22-8)/2 = y+7.
                gfx.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_(arr),
                    x + w - Minecraft.m_91087_().f_91062_.m_92895_(arr) - 8,
                    y + (h - 8) / 2, 0xAABB1A00, false);
            }
        }
    }

    // ── Fields ──────────────────────────────────────────────────────────────
    private final List<Particle> particles = new ArrayList<>();
    /**
     * Shared by spawning, glitch onset, lightning timing and bottom-line choice, so these draws
     * interleave and are not reproducible between runs.
     */
    private final Random rand = new Random();
    /**
     * Set in m_7856_ and used as time zero for elapsed, the 2-second glitch delay and the first
     * lightning and message timings.
     */
    private long birthTime;
    private String subtitle;
    /**
     * Starts at 0, so the first frame's now-0 exceeds 9000 and replaces the subtitle chosen in the
     * constructor.
     */
    private long lastSubChange = 0;
    private int  lineIdx = 0;
    private long lastLineChange = 0;
    /**
     * Counts down by 16 per rendered frame, not by real time, so glitch length depends on frame
     * rate.
     */
    private float glitchTimer = 0;
    private boolean isGlitched = false;
    private int  glitchFrame = 0;
    private float lightningAlpha = 0f;
    private long nextLightning = 0;
    private float eyePulse = 0f;

    // Blood drips — falling from top
    private static class Drip { float x, y, speed, len; int alpha;
        /**
         * Each field draws from a new Random: speed 0.3..1.0 per frame, len 4..15, alpha 180..254;
         * y starts at 0.
         */
        Drip(float x) { this.x = x; this.y = 0; this.speed = 0.3f + new Random().nextFloat()*0.7f; this.len = 4 + new Random().nextInt(12); this.alpha = 180 + new Random().nextInt(75); } }
    private final List<Drip> drips = new ArrayList<>();
    private long nextDrip = 0;

    public AgnMenuScreen() {
        super(Component.m_237113_("Agnosophobia"));
        // Uses a fresh Random because rand is an instance field not yet useful for this; the pick
        // is replaced on the first frame anyway, see lastSubChange.
        this.subtitle = SUBTITLES[new Random().nextInt(SUBTITLES.length)];
    }

    @Override
    protected void m_7856_() {
        // Every timer below is an absolute millisecond timestamp offset from this value.
        birthTime = System.currentTimeMillis();
        lineIdx = rand.nextInt(BOTTOM_LINES.length);
        // Setting the change time 3 seconds ahead makes msgAge negative for the first 3 seconds,
        // which drives lVis negative so the first line stays hidden until then.
        lastLineChange = birthTime + 3000;
        // First flash comes 5 to 12.999 seconds after the screen opens.
        nextLightning = birthTime + 5000 + rand.nextInt(8000);

        // randomY true scatters the first 100 particles over the whole screen instead of starting
        // them all just below the bottom edge.
        for (int i = 0; i < 100; i++) spawnParticle(true);
        // Falls back to 800 when f_96543_ is not positive, so rand.nextFloat() is never multiplied
        // by zero or a negative size.
        for (int i = 0; i < 5; i++) drips.add(new Drip(rand.nextFloat() * (this.f_96543_ > 0 ? this.f_96543_ : 800)));

        // With bh 22 and gap 28 the four buttons leave 6 pixels between them and span by to
        // by+106, which is f_96544_/2+14 to +120.
        int bw = 210, bh = 22, gap = 28;
        int bx = this.f_96543_ / 2 - bw / 2;
        // The panel drawn in m_88315_ starts at f_96544_/2+9 with height 120 and width 230, so it
        // frames these 210-wide buttons with 10 pixels each side and 5 above.
        int by = this.f_96544_ / 2 + 14;

        this.m_142416_(new AgnButton(bx, by,         bw, bh, Component.m_237113_("PLAY"),        b -> f_96541_.m_91152_(new SelectWorldScreen(this))));
        this.m_142416_(new AgnButton(bx, by+gap,     bw, bh, Component.m_237113_("MULTIPLAYER"), b -> f_96541_.m_91152_(new JoinMultiplayerScreen(this))));
        this.m_142416_(new AgnButton(bx, by+gap*2,   bw, bh, Component.m_237113_("OPTIONS"),     b -> f_96541_.m_91152_(new OptionsScreen(this, f_96541_.f_91066_))));
        // On refusal the confirm callback returns to this same instance instead of building a new
        // one, so its timers and particles carry on.
        this.m_142416_(new AgnButton(bx, by+gap*3,   bw, bh, Component.m_237113_("QUIT"),        b -> f_96541_.m_91152_(new ConfirmScreen(ok -> { if (ok) f_96541_.m_91395_(); else f_96541_.m_91152_(this); }, Component.m_237113_("QUIT"), Component.m_237113_("§8are you sure you want to leave?§r§8 it will still be here.")))));

        // Called on every m_7856_, so it relies on the guard in startMusic to avoid overlapping
        // tracks.
        startMusic();
    }

    /**
     * Static so that every AgnMenuScreen instance, and stopMusic, share one playing track.
     */
    private static SimpleSoundInstance musicInstance = null;

    private void startMusic() {
        SoundManager sm = f_96541_.m_91106_();
        // The check stops a second copy from layering on top when the menu is rebuilt by the key
        // handler or by m_7379_.
        if (musicInstance == null || !sm.m_120403_(musicInstance)) {
            // Built as a MUSIC-source sound with attenuation NONE and the looping flag set, at
            // volume 0.55.
            musicInstance = new SimpleSoundInstance(ModSounds.MENU_SCORE.get().m_11660_(),
                SoundSource.MUSIC, 0.55f, 1.0f, RandomSource.m_216327_(),
                true, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true);
            sm.m_120367_(musicInstance);
        }
    }

    /**
     * Static and usable without an instance; clearing the field makes the next startMusic create a
     * new sound.
     */
    public static void stopMusic() {
        if (musicInstance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(musicInstance);
            musicInstance = null;
        }
    }

    @Override
    public boolean m_7933_(int k, int s, int m) {
        // Rebuilds the screen as a new instance and returns true so super does not also handle the
        // key.
        if (k == 256) { f_96541_.m_91152_(new AgnMenuScreen()); return true; }
        return super.m_7933_(k, s, m);
    }

    /**
     * Returning false stops the base screen from closing on its usual close key; key 256 is
     * handled above instead.
     */
    @Override public boolean m_6913_() { return false; }

    private void spawnParticle(boolean randomY) {
        // When randomY is false the particle starts 4 pixels past f_96544_, so it enters from
        // beyond that edge as y decreases.
        float x = rand.nextFloat() * this.f_96543_;
        float y = randomY ? rand.nextFloat() * this.f_96544_ : this.f_96544_ + 4;
        // type: 0=mist 70%, 1=ember 15%, 2=dust 15%
        int type = rand.nextInt(10) < 7 ? 0 : (rand.nextInt(2) == 0 ? 1 : 2);
        float vx = (rand.nextFloat() - 0.5f) * 0.20f;
        // vy is always negative, in -0.46..-0.06, so every particle moves toward y = -10 where it
        // is removed.
        float vy = -(0.06f + rand.nextFloat() * 0.40f);
        int[] mistCols = { 0x080008, 0x050010, 0x0A0005, 0x030003, 0x060002 };
        int color = type == 1 ? 0x330000 : (type == 2 ? 0x440000 : mistCols[rand.nextInt(mistCols.length)]);
        float size = type == 1 ? 0.5f + rand.nextFloat() : 0.8f + rand.nextFloat() * 1.8f;
        // Life is 120..340 frames and becomes maxLife as well, which the fade in m_88315_ divides
        // by.
        particles.add(new Particle(x, y, vx, vy, 120 + rand.nextFloat() * 220, size, color, type));
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mx, int my, float pt) {
        long now = System.currentTimeMillis();
        // Seconds since m_7856_, used as the phase for every sine-based pulse below.
        float elapsed = (now - birthTime) / 1000f;

        // ── Glitch ────────────────────────────────────────────────────
        if (!isGlitched && now > birthTime + 2000 && rand.nextInt(300) == 0) {
            // glitchTimer 200..599 falls by 16 each frame, so a glitch lasts about 13 to 38
            // frames.
            isGlitched = true; glitchTimer = 200 + rand.nextInt(400); glitchFrame = 0;
        }
        if (isGlitched) {
            glitchTimer -= 16; glitchFrame++;
            if (glitchTimer <= 0) isGlitched = false;
        }

        // ── Lightning flash ────────────────────────────────────────────
        if (now > nextLightning) {
            // Peak 0.35..0.80; decaying by 0.025 per frame, a 0.80 flash fades out in 32 frames.
            lightningAlpha = 0.35f + rand.nextFloat() * 0.45f;
            nextLightning = now + 6000 + rand.nextInt(12000);
        }
        if (lightningAlpha > 0) lightningAlpha = Math.max(0, lightningAlpha - 0.025f);

        // ── Drips ──────────────────────────────────────────────────────
        if (now > nextDrip) {
            drips.add(new Drip(rand.nextFloat() * this.f_96543_));
            // Adds one drip every 0.8 to 3.8 seconds; drips are removed 20 pixels past f_96544_.
            nextDrip = now + 800 + rand.nextInt(3000);
        }
        drips.forEach(d -> d.y += d.speed);
        drips.removeIf(d -> d.y > this.f_96544_ + 20);

        // ── Eye pulse (very subtle) ────────────────────────────────────
        eyePulse = 0.5f + 0.5f * (float) Math.sin(elapsed * 0.6f);

        // ══ Custom background ══════════════════════════════════════════════
        // Drawn first; scaled to screen so it covers the whole menu.
        gfx.m_280163_(MENU_BG, 0, 0, 0f, 0f, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        // Dark gradient overlays over the background art
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xBB000000);
        // Stacked gradients darken the top third, bottom third, and the outer fifths on each side
        // on top of the full-screen 0xBB fill.
        gfx.m_280024_(0, 0, this.f_96543_, this.f_96544_/3, 0xCC000000, 0x00000000);
        gfx.m_280024_(0, this.f_96544_*2/3, this.f_96543_, this.f_96544_, 0x00000000, 0xDD000000);
        gfx.m_280024_(0, 0, this.f_96543_/5, this.f_96544_, 0x66000000, 0x00000000);
        gfx.m_280024_(this.f_96543_*4/5, 0, this.f_96543_, this.f_96544_, 0x00000000, 0x66000000);

        // ══ Lightning ════════════════════════════════════════════════════════
        if (lightningAlpha > 0.01f) {
            // Alpha 0.35..0.80 becomes 70..160 in the top byte of the colour word.
            int la = (int)(lightningAlpha * 200);
            gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, (la << 24) | 0x110005);
            // Crack lines
            Random lr = new Random((long)(lightningAlpha * 1000));
            for (int i = 0; i < 6; i++) {
                int ly = lr.nextInt(this.f_96544_);
                int lw = 30 + lr.nextInt(this.f_96543_ / 2);
                int lx = lr.nextInt(Math.max(1, this.f_96543_ - lw));
                int lfa = (int)(lightningAlpha * 160);
                gfx.m_280509_(lx, ly, lx + lw, ly + 1, (lfa << 24) | 0xFFFFFF);
            }
        }

        // ══ Fog bands (7 layers) ════════════════════════════════════════════
        for (int i = 0; i < 7; i++) {
            // Band i sits at 28% + 9i% of f_96544_ and sways ±13 pixels; with 7 bands that spans
            // 28% to 82%.
            float fogY = (float)(this.f_96544_ * (0.28 + i * 0.09)
                + Math.sin(elapsed * (0.14f + i * 0.08f) + i) * 13);
            // Opacity rises from 8 for the first band to 38 for the last, drawn as two 10-pixel
            // gradients meeting at fogY.
            int fa = 8 + i * 5;
            gfx.m_280024_(0, (int)fogY - 10, this.f_96543_, (int)fogY, 0x00000000, (fa << 24) | 0x150008);
            gfx.m_280024_(0, (int)fogY,      this.f_96543_, (int)fogY + 10, (fa << 24) | 0x150008, 0x00000000);
        }

        // ══ Particles ════════════════════════════════════════════════════════
        if (rand.nextInt(4) == 0) spawnParticle(false);
        // Dead particles are collected and removed after the loop because removing from the list
        // while iterating it would throw.
        List<Particle> dead = new ArrayList<>();
        for (var p : particles) {
            p.wobble += p.ws;
            p.x += p.vx + (float)Math.sin(p.wobble) * 0.22f;
            p.y += p.vy;
            if (p.type == 1) p.vy *= 0.98f; // embers decelerate
            p.life--;
            if (p.life <= 0 || p.y < -10) { dead.add(p); continue; }
            // Fades in proportion to remaining life, with an extra drop in the last 35 frames;
            // e.g. maxLife 200, life 20 gives 20/35×20/200 ≈ 0.057, alpha 6 for mist.
            float fade = Math.min(p.life / 35f, 1f) * (p.life / p.maxLife);
            int ia = (int)(fade * (p.type == 1 ? 180 : 110));
            // Below 3 the particle is effectively invisible and is culled early; at maxLife 200 a
            // mist particle reaches this near life 13.
            if (ia < 3) { dead.add(p); continue; }
            int s = Math.max(1, (int) p.size);
            gfx.m_280509_((int) p.x, (int) p.y, (int) p.x + s, (int) p.y + s, (ia << 24) | p.color);
        }
        particles.removeAll(dead);

        // ══ Blood drips ══════════════════════════════════════════════════════
        for (Drip d : drips) {
            // Stored alpha 180..254 scaled by 0.7 gives 126..177.
            int dAlpha = (int)(d.alpha * 0.7f);
            gfx.m_280509_((int)d.x, (int)d.y, (int)d.x + 1, (int)(d.y + d.len), (dAlpha << 24) | 0x550000);
            gfx.m_280509_((int)d.x - 1, (int)(d.y + d.len - 2), (int)d.x + 2, (int)(d.y + d.len), (dAlpha << 24) | 0x880000);
        }

        // ══ Scanlines ════════════════════════════════════════════════════════
        for (int y = 0; y < this.f_96544_; y += 4)
            gfx.m_280509_(0, y, this.f_96543_, y+1, 0x10000000);

        // ══ Noise ════════════════════════════════════════════════════════════
        Random nr = new Random(now / 70);
        for (int i = 0; i < 22; i++) {
            int nx = nr.nextInt(this.f_96543_);
            int ny = nr.nextInt(this.f_96544_);
            gfx.m_280509_(nx, ny, nx+1, ny+1, 0x16220011);
        }

        // ── Glitch bars ────────────────────────────────────────────────
        if (isGlitched && (glitchFrame % 3 == 0)) {
            Random gr = new Random(glitchFrame);
            for (int i = 0; i < 6; i++) {
                int gy = gr.nextInt(this.f_96544_);
                int gw = 10 + gr.nextInt(this.f_96543_ / 3);
                int gx = gr.nextInt(Math.max(1, this.f_96543_ - gw));
                int ga = 60 + gr.nextInt(80);
                gfx.m_280509_(gx, gy, gx+gw, gy+2, (ga << 24) | 0x880000);
            }
        }

        // ══ Title ════════════════════════════════════════════════════════════
        float pulse = 0.85f + 0.15f * (float) Math.sin(elapsed * 0.75f);
        // pulse 0.85..1.0 gives a title alpha of 216..255.
        int ta = (int)(pulse * 255);

        // Title backdrop
        int gw2 = this.f_96547_.m_92895_("AGNOSOPHOBIA") + 60;
        gfx.m_280024_(this.f_96543_/2 - gw2/2, this.f_96544_/2 - 90,
                      this.f_96543_/2 + gw2/2, this.f_96544_/2 - 20, 0x44110008, 0x00000000);

        // red glow shadow
        gfx.m_280653_(this.f_96547_, Component.m_237113_("AGNOSOPHOBIA"),
            this.f_96543_/2+2, this.f_96544_/2 - 59, 0x22110005);
        gfx.m_280653_(this.f_96547_, Component.m_237113_("AGNOSOPHOBIA"),
            this.f_96543_/2+1, this.f_96544_/2 - 60 + 1, 0x44110005);

        // main title
        String titleStr = (isGlitched && glitchFrame % 2 == 0)
            ? switch (glitchFrame % 4) {
                case 0 -> "§4§lAGNO§f§lSOPHOBIA";
                case 1 -> "§f§lAGNOSOPH§4§lOBIA";
                case 2 -> "§4§lA§f§lGNOSOPHOBI§4§lA";
                default -> "§f§lAGN§4§lO§f§lSOPHOBIA";
            }
            : "§f§lAGNOSOPHOBIA";
        gfx.m_280653_(this.f_96547_, Component.m_237113_(titleStr),
            this.f_96543_/2, this.f_96544_/2 - 60, (ta << 24) | 0xFFFFFF);

        // red rule
        int rW = this.f_96547_.m_92895_("AGNOSOPHOBIA") + 50;
        // rA swings 0.02..0.42, top byte 5..107.
        float rA = 0.22f + 0.20f * (float) Math.sin(elapsed * 1.3f);
        gfx.m_280509_(this.f_96543_/2 - rW/2, this.f_96544_/2 - 45,
                      this.f_96543_/2 + rW/2, this.f_96544_/2 - 44, ((int)(rA*255) << 24) | 0x8B0000);

        // studio
        float stA = 0.25f + 0.15f * (float) Math.sin(elapsed * 0.5f);
        gfx.m_280653_(this.f_96547_, Component.m_237113_("§8hollowmere works"),
            this.f_96543_/2, this.f_96544_/2 - 38, ((int)(stA*255) << 24) | 0x777777);

        // subtitle — changes every 9s
        if (now - lastSubChange > 9000) {
            lastSubChange = now;
            subtitle = SUBTITLES[rand.nextInt(SUBTITLES.length)];
        }
        // subA 0.04..0.28 follows wall-clock time directly, period 2π×1.9 seconds, about 12
        // seconds.
        float subA = 0.16f + 0.12f * (float) Math.sin(now / 1900.0);
        gfx.m_280653_(this.f_96547_, Component.m_237113_("§8§o" + subtitle),
            this.f_96543_/2, this.f_96544_/2 - 27, ((int)(subA*255) << 24) | 0x555555);

        // thin eye — barely visible, near title
        int eyeX = this.f_96543_/2, eyeY = this.f_96544_/2 - 75;
        // Peak alpha 55; the shape is skipped when eyeA is 5 or less, that is while eyePulse stays
        // below about 0.11.
        int eyeA = (int)(eyePulse * 55);
        if (eyeA > 5) {
            gfx.m_280509_(eyeX-8,  eyeY,   eyeX+8,  eyeY+1,   (eyeA << 24) | 0x330000);
            gfx.m_280509_(eyeX-12, eyeY+3, eyeX+12, eyeY+4,   (eyeA << 24) | 0x330000);
            gfx.m_280509_(eyeX-8,  eyeY+6, eyeX+8,  eyeY+7,   (eyeA << 24) | 0x330000);
            int pa = (int)(eyePulse * 90);
            gfx.m_280509_(eyeX-2,  eyeY+2, eyeX+2,  eyeY+5,   (pa << 24)  | 0x660000);
        }

        // ══ Buttons area panel ═══════════════════════════════════════════
        int pW = 230, pH = 120, pX = this.f_96543_/2 - pW/2, pY = this.f_96544_/2 + 9;
        // panel border
        gfx.m_280509_(pX-1, pY-1, pX+pW+1, pY+pH+1, 0x33110008);
        // panel body
        gfx.m_280509_(pX, pY, pX+pW, pY+pH, 0x77000000);
        // top/bottom borders
        gfx.m_280509_(pX, pY,      pX+pW, pY+1,   0x66220011);
        gfx.m_280509_(pX, pY+pH-1, pX+pW, pY+pH, 0x66220011);
        // left accent gradient
        gfx.m_280024_(pX, pY, pX+4, pY+pH, 0x226B0000, 0x00000000);

        // ══ Bottom line ══════════════════════════════════════════════════
        long msgAge = now - lastLineChange;
        // The threshold is redrawn every frame in 7000..11999, so the switch comes at the first
        // frame any draw falls below the age, usually soon after 7 seconds.
        if (msgAge > 7000 + rand.nextInt(5000)) {
            lastLineChange = now;
            // Adding 1..length-1 then wrapping never returns the same index; with 12 lines, index
            // 11 plus offset 1 gives 0.
            lineIdx = (lineIdx + 1 + rand.nextInt(BOTTOM_LINES.length - 1)) % BOTTOM_LINES.length;
            msgAge = 0;
        }
        float ageS = msgAge / 1000f;
        // Fades in over 0..2 s, holds until 5.5 s, fades out to 0 at 7 s; negative ages give a
        // negative value and hide the line.
        float lVis = ageS < 2f ? ageS/2f : (ageS > 5.5f ? Math.max(0, 1-(ageS-5.5f)/1.5f) : 1f);
        // Caps visibility at 0.42, so full strength is an alpha of 107.
        lVis *= 0.42f;
        int la2 = (int)(lVis * 255);
        if (la2 > 4)
            gfx.m_280653_(this.f_96547_, Component.m_237113_("§8§o" + BOTTOM_LINES[lineIdx]),
                this.f_96543_/2, this.f_96544_-13, (la2 << 24) | 0xFFFFFF);

        // ══ Version (very dim) ══════════════════════════════════════════
        float dimA = 0.13f + 0.06f * (float) Math.sin(elapsed * 0.45f);
        // dimA 0.07..0.19 gives 17..48, shared by the version text and the commands hint.
        int da = (int)(dimA * 255);
        gfx.m_280614_(this.f_96547_, Component.m_237113_("§8agnosophobia v2.0"),
            5, this.f_96544_-10, (da << 24) | 0x222222, false);

        // ══ Commands hint (very dim) ════════════════════════════════════
        gfx.m_280614_(this.f_96547_, Component.m_237113_("§8[/agn] — commands"),
            this.f_96543_ - this.f_96547_.m_92895_("[/agn] — commands") - 5, this.f_96544_-10, (da << 24) | 0x222222, false);

        // Called last so the widgets added in m_7856_ draw over every effect above.
        super.m_88315_(gfx, mx, my, pt);
    }

    @Override
    public void m_7379_() {
        // Rebuilds as a new instance instead of closing; m_7856_ runs again and the music guard
        // keeps one track playing.
        f_96541_.m_91152_(new AgnMenuScreen());
    }
}
