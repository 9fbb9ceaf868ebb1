/*
 * Tests the client side through rendered frames, the playing sounds and the current screen: the
 * menu that replaces the title screen and its score, the music chosen in a world from psyche level
 * and time of day, the HUD overlays started through FlashRenderer, and the watcher's renderer.
 * Pixels come from BufferedImage frames returned by mc.render(), and the helpers below compare
 * only their low 24 colour bits. The current screen is read from mc.f_91080_, and the sounds from
 * the list of playing instances. Each test first starts the game or enters a world through the
 * harness, then sends launcher lines such as click, key, tick and light.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.entity.player.Player;

import com.bridaria.agnosophobia.client.AgnMenuScreen;
import com.bridaria.agnosophobia.client.FlashRenderer;
import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.events.WorldCorruptionSystem;
import com.bridaria.agnosophobia.init.ModEntities;

import org.junit.jupiter.api.Test;

class ClientTest extends GameHarness {
    /**
     * The colour the tests expect at the screen centre and top edge with no overlay drawn at
     * psyche 0.
     */
    private static final int SKY = 0x7BA4FF;

    /**
     * Ids of the sounds now playing, in the order of the sound manager's list, so tests can
     * compare the whole set exactly.
     */
    private List<String> playing() {
        List<String> sounds = new ArrayList<>();
        for (SoundInstance sound : mc.m_91106_().playing()) sounds.add(sound.m_7904_().toString());
        return sounds;
    }

    /**
     * Button labels with formatting codes stripped, so coloured labels compare as plain words.
     */
    private List<String> labels() {
        return mc.f_91080_.buttons().stream().map(b -> ChatFormatting.strip(b.m_6035_().getString())).toList();
    }

    /**
     * Masks off the alpha byte, so colours compare as 0xRRGGBB values like SKY.
     */
    private static int rgb(BufferedImage image, int x, int y) { return image.getRGB(x, y) & 0xFFFFFF; }

    /**
     * For SKY, 0x7BA4FF, this gives 0x7B.
     */
    private static int red(int rgb) { return rgb >> 16 & 0xFF; }

    /**
     * Scans the half-open rectangle from x1,y1 up to but not including x2,y2, and stops at the
     * first pixel that passes the test.
     */
    private static boolean anyPixel(BufferedImage image, int x1, int y1, int x2, int y2, IntPredicate test) {
        for (int y = y1; y < y2; y++) for (int x = x1; x < x2; x++) if (test.test(rgb(image, x, y))) return true;
        return false;
    }

    /**
     * True when some pixel's red is more than 0x30 above the same pixel in the other frame. For
     * example, 0xA0 against 0x60 counts. The loop bounds come from image, so the other frame must
     * be at least as large.
     */
    private static boolean hasWhiterPixel(BufferedImage image, BufferedImage than) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) if (red(rgb(image, x, y)) > red(rgb(than, x, y)) + 0x30) return true;
        }
        return false;
    }

    /**
     * The largest of the three channels, so SKY has brightness 0xFF because of its blue.
     */
    private static int brightness(int rgb) { return Math.max(red(rgb), Math.max(rgb >> 8 & 0xFF, rgb & 0xFF)); }

    @Test
    void theTitleMenuReplacesTheTitleScreenPlaysItsScoreOnceAndLeadsEverywhere() throws Exception {
        start();
        Screen menu = mc.f_91080_;
        assertInstanceOf(AgnMenuScreen.class, menu);
        assertEquals(List.of("PLAY", "MULTIPLAYER", "OPTIONS", "QUIT"), labels());
        assertEquals(List.of("agnosophobia:menu_score"), playing());

        BufferedImage image = mc.render();
        int w = image.getWidth(), h = image.getHeight();
        // The left edge at mid height must stay dark behind the menu.
        assertTrue(brightness(rgb(image, 2, h / 2)) < 40);
        // Rough layout checks: a bright title band above the centre, and a panel just below it.
        assertTrue(anyPixel(image, w / 2 - 40, h / 2 - 62, w / 2 + 40, h / 2 - 50, c -> brightness(c) > 150), "title");
        assertTrue(anyPixel(image, w / 2 - 115, h / 2 + 10, w / 2 + 115, h / 2 + 14, c -> c != 0), "panel");
        // Four rows 28 pixels apart start at h/2 + 14, so row 2 begins at h/2 + 70. Each row needs
        // reddish label text and a thin accent strip at its left.
        for (int row = 0; row < 4; row++) {
            int y = h / 2 + 14 + row * 28;
            assertTrue(anyPixel(image, w / 2 - 91, y + 6, w / 2 - 40, y + 16, c -> red(c) > 120), "label " + row);
            assertTrue(anyPixel(image, w / 2 - 105, y + 6, w / 2 - 103, y + 16, c -> red(c) > 80), "accent " + row);
        }

        // This key builds a new menu instance. The score already playing keeps playing and is not
        // started again, and since start() cleared the log, no play line appears.
        run("key 256");
        assertInstanceOf(AgnMenuScreen.class, mc.f_91080_);
        assertNotSame(menu, mc.f_91080_);
        menu = mc.f_91080_;
        assertEquals(List.of("agnosophobia:menu_score"), playing());
        assertEquals(0, count("play agnosophobia:menu_score"));

        // Each pair gives the menu button and the button on the opened screen that leads back. The
        // menu returned to is the same instance each time, and no new play of the score is logged.
        String[][] ways = {{"PLAY", "Back"}, {"MULTIPLAYER", "Back"}, {"OPTIONS", "Done"}, {"QUIT", "No"}};
        Class<?>[] screens = {SelectWorldScreen.class, JoinMultiplayerScreen.class, OptionsScreen.class, ConfirmScreen.class};
        for (int i = 0; i < ways.length; i++) {
            run("click " + ways[i][0]);
            assertInstanceOf(screens[i], mc.f_91080_);
            run("click " + ways[i][1]);
            assertInstanceOf(AgnMenuScreen.class, mc.f_91080_);
        }
        assertSame(menu, mc.f_91080_);
        assertEquals(0, count("play agnosophobia:menu_score"));

        // Once the only playing sound has been passed to m_120399_, opening the menu again logs
        // exactly one new play of the score.
        mc.m_91106_().m_120399_(mc.m_91106_().playing().get(0));
        run("key 256");
        assertEquals(List.of("agnosophobia:menu_score"), playing());
        assertEquals(1, count("play agnosophobia:menu_score"));

        // Confirming the quit dialog stops the game loop.
        run("click QUIT", "click Yes");
        assertFalse(mc.isRunning());
    }

    @Test
    void inTheWorldTheMusicFollowsPsycheAndNightAndTheGamesOwnIsKeptOut() throws Exception {
        start();
        run("click PLAY", "click New World");
        // Entering the world logs the game's own music as suppressed. Within 60 ticks the menu
        // score is stopped and the first ambient track plays instead.
        assertTrue(shown().contains("[music] suppressed minecraft:music.game"));
        run("tick 60");
        assertEquals(List.of("agnosophobia:ambient_track_1"), playing());
        assertTrue(shown().contains("[music] stop agnosophobia:menu_score"));

        // The track follows psyche level and time of day. By day, psyche 2 selects
        // ambient_track_2. At day time 14000 the night theme plays, and psyche 3 adds drone_low.
        // Back at 100 by day, psyche 3 again selects ambient_track_2.
        run("/agn psyche 2", "tick 60");
        assertEquals(List.of("agnosophobia:ambient_track_2"), playing());
        level().setDayTime(14000);
        run("/agn psyche 1", "tick 60");
        assertEquals(List.of("agnosophobia:night_theme"), playing());
        run("/agn psyche 3", "tick 60");
        assertEquals(List.of("agnosophobia:night_theme", "agnosophobia:drone_low"), playing());
        level().setDayTime(100);
        run("tick 60");
        assertEquals(List.of("agnosophobia:ambient_track_2"), playing());

        // After the track is passed to m_120399_, 60 ticks are enough for the same track to be
        // playing again.
        mc.m_91106_().m_120399_(mc.m_91106_().playing().get(0));
        run("tick 60");
        assertEquals(List.of("agnosophobia:ambient_track_2"), playing());

        // Leaving returns to the menu and its score. The day and psyche set before leaving are
        // read back from the data after the next New World.
        run("/agn day 7", "leave");
        assertEquals(List.of("agnosophobia:menu_score"), playing());
        assertInstanceOf(AgnMenuScreen.class, mc.f_91080_);
        run("click PLAY", "click New World");
        assertEquals(7, WorldCorruptionSystem.getData(level()).dayCount);
        assertEquals(3, WorldCorruptionSystem.getData(level()).psycheLevel);
    }

    /** Draws frames until the overlays triggered before have run out. */
    private void settle() {
        // Only frames are drawn here, no ticks, so the overlays must fade by frame count alone.
        for (int i = 0; i < 40; i++) mc.render();
    }

    @Test
    void theHudShowsEachOverlayAsTriggeredAndFadesIt() throws Exception {
        enterWorld();
        // Psyche 0 with one tick leaves no psyche overlay, so the centre and top edge show bare
        // sky.
        run("/agn psyche 0", "tick 1");
        settle();
        BufferedImage image = mc.render();
        int cx = image.getWidth() / 2, cy = image.getHeight() / 2, h = image.getHeight();
        assertEquals(SKY, rgb(image, cx, cy));
        assertEquals(SKY, rgb(image, cx, 0));

        // Records the centre's red over 30 frames. It must rise without dipping to a peak above
        // 0xE0, no earlier than frame 5, then fall without rising. On the 31st frame the sky is
        // back.
        FlashRenderer.triggerFlash(0.85f, 0xFF0000);
        List<Integer> reds = new ArrayList<>();
        for (int i = 0; i < 30; i++) reds.add(red(rgb(mc.render(), cx, cy)));
        int peak = reds.indexOf(reds.stream().max(Integer::compare).get());
        assertTrue(reds.get(peak) > 0xE0 && peak >= 5, "reds " + reds);
        for (int i = 1; i <= peak; i++) assertTrue(reds.get(i) >= reds.get(i - 1), "reds " + reds);
        for (int i = peak + 1; i < 30; i++) assertTrue(reds.get(i) <= reds.get(i - 1), "reds " + reds);
        assertEquals(SKY, rgb(mc.render(), cx, cy));

        FlashRenderer.triggerRapidFlash();
        List<Boolean> white = new ArrayList<>();
        // Only the green channel is tested, so the red flash cannot count as white. Six frames
        // alternate dark and white, and frames seven and eight stay off.
        for (int i = 0; i < 8; i++) white.add(brightness(rgb(mc.render(), cx, cy) & 0x00FF00) > 0xD0);
        assertEquals(List.of(false, true, false, true, false, true, false, false), white);

        FlashRenderer.triggerDoubleFlash();
        // The first frame after the trigger still shows bare sky. The bright peak comes within the
        // next ten frames.
        assertEquals(SKY, rgb(mc.render(), cx, cy));
        int brightest = 0;
        for (int i = 0; i < 10; i++) brightest = Math.max(brightest, red(rgb(mc.render(), cx, cy)) & 0xFF);
        assertTrue(brightest > 0xF0);
        settle();

        FlashRenderer.triggerStatic();
        // Static draws at least one bright pixel that is not sky, and after settling no pixel
        // differs from sky.
        assertTrue(anyPixel(mc.render(), 0, 0, cx * 2, h, c -> c != SKY && brightness(c) > 0xC0));
        settle();
        assertFalse(anyPixel(mc.render(), 0, 0, cx * 2, h, c -> c != SKY));

        // At psyche 2 the top edge is darker than sky, but two rows at the centre still match, so
        // no scan lines are drawn yet.
        run("/agn psyche 2", "tick 1");
        image = mc.render();
        assertTrue(brightness(rgb(image, cx, 0)) < brightness(SKY), "vignette");
        assertEquals(rgb(image, cx, cy), rgb(image, cx, cy - 2));
        run("/agn psyche 3", "tick 1");
        image = mc.render();
        // Rounds the centre row down to a multiple of 5, so 243 becomes 240. At psyche 3 that row
        // must be darker than the one below it.
        int line = cy - cy % 5;
        assertTrue(brightness(rgb(image, cx, line)) < brightness(rgb(image, cx, line + 1)), "scan line");
    }

    @Test
    void thePsycheEffectsTriggerTheHudStatic() throws Exception {
        enterWorld();
        // In this dim light no watcher comes, so only the rolled psyche effects can trigger the
        // static.
        run("/agn psyche 2", "light 7");
        settle();
        // Stops at the first tick whose log has the static sound. The frame drawn right after must
        // have pixels whiter than the settled frame, and not the reverse.
        while (!tickShows("static_loop ambient")) {
            // ticks until a roll of the psyche effects plays the static, which also triggers it on the HUD
        }
        BufferedImage withStatic = mc.render();
        settle();
        BufferedImage after = mc.render();
        assertTrue(hasWhiterPixel(withStatic, after));
        assertFalse(hasWhiterPixel(after, withStatic));

        // Another player's effects on the same server are not drawn on this screen.
        level().m_6907_().set(0, new Player(level(), "Guest"));
        run("/agn psyche 4");
        // The effects now roll for the Guest player in the level's list. More than ten static
        // sounds are logged at psyche 4, yet none of the 20 frames gets whiter or changes at the
        // centre.
        nightTicks(40000);
        assertTrue(count("static_loop ambient") > 10);
        List<BufferedImage> frames = new ArrayList<>();
        for (int i = 0; i < 20; i++) frames.add(mc.render());
        settle();
        BufferedImage plain = mc.render();
        int cx = plain.getWidth() / 2, cy = plain.getHeight() / 2;
        for (BufferedImage frame : frames) {
            assertFalse(hasWhiterPixel(frame, plain));
            assertEquals(rgb(plain, cx, cy), rgb(frame, cx, cy));
        }
    }

    @Test
    void theWatcherIsDrawnByItsRendererAtFullBrightness() throws Exception {
        enterWorld();
        // Events off, psyche 0 and night leave only the placed watcher, 10 blocks east and
        // targeting the player, so one render logs exactly one renderer line.
        run("/agn off", "/agn psyche 0", "light 0");
        level().setDayTime(14000);
        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level());
        watcher.m_7678_(player().m_20185_() + 10, 64, player().m_20189_(), 0, 0);
        watcher.m_6710_(player());
        level().m_7967_(watcher);
        shown().clear();
        mc.render();
        assertEquals(1, shown().size());
        String line = shown().get(0);
        // Width and depth scale are both 0.850. The light value and the visible flag are checked
        // at the end of the same line.
        assertTrue(line.startsWith("[render] agnosophobia:watcher texture=agnosophobia:textures/entity/watcher.png scale=0.850,"), line);
        assertTrue(line.endsWith(",0.850 light=0xF000F0 visible"), line);
        // The regex pulls out the middle scale number, which must lie between 1.235 and 1.265;
        // 1.250 passes.
        double height = Double.parseDouble(line.replaceAll(".*scale=0.850,([0-9.]+),.*", "$1"));
        assertTrue(height >= 1.235 && height <= 1.265, line);
    }
}
