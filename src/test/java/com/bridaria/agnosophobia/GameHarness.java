package com.bridaria.agnosophobia;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

import com.bridaria.agnosophobia.events.PsycheEvents;

import org.junit.jupiter.api.io.TempDir;

/** Starts the game as the launcher does, in a fresh folder, and drives it with the launcher's lines. */
abstract class GameHarness {
    @TempDir
    Path dir;
    Minecraft mc;

    static {
        // With echo off, lines go only into LOG.
        Main.echo = false;
    }

    void start() throws Exception {
        mc = Minecraft.start(dir.toFile());
        // The flag is static and outlives a test that turned it off.
        PsycheEvents.enabled = true;
        // Each test then sees only its own lines.
        Main.LOG.clear();
    }

    void enterWorld() throws Exception {
        start();
        run("click PLAY", "click New World");
        Main.LOG.clear();
    }

    void run(String... lines) throws Exception {
        for (String line : lines) Main.run(mc, line);
    }

    ServerLevel level() { return mc.f_91073_; }

    Player player() { return mc.f_91074_; }

    /** Runs n ticks of night: the day time is set back to the start of the night as often as needed. */
    void nightTicks(int n) throws Exception { ticksFrom(13000, 9000, n); }

    /** Runs n ticks of day in the same way, starting each time just after dawn. */
    void dayTicks(int n) throws Exception { ticksFrom(100, 12000, n); }

    /**
     * Each stretch ends before its day time runs past the night or the day: 13000 + 9000 = 22000
     * and 100 + 12000 = 12100. For example, n = 20000 runs stretches of 9000, 9000 and 2000.
     */
    private void ticksFrom(long dayTime, int stretch, int n) throws Exception {
        for (int done = 0; done < n; done += stretch) {
            level().setDayTime(dayTime);
            run("tick " + Math.min(stretch, n - done));
        }
    }

    /** Runs one tick; true when what it showed has a line containing part. */
    boolean tickShows(String part) {
        // Only lines added by this one tick are searched.
        int before = shown().size();
        mc.tick();
        return shown().subList(before, shown().size()).stream().anyMatch(l -> l.contains(part));
    }

    /**
     * This is the live log, so clearing it clears the lines every later count sees.
     */
    static List<String> shown() { return Main.LOG; }

    static long count(String part) { return Main.LOG.stream().filter(l -> l.contains(part)).count(); }

    static boolean any(String... parts) {
        for (String part : parts) if (count(part) > 0) return true;
        return false;
    }
}
