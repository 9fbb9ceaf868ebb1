/*
 * Checks when and where watchers spawn. Each test enters a world, turns events off, sets psyche
 * and light, and steps the day time one tick at a time. It then matches the day times of "added
 * agnosophobia:watcher" lines against multiples of 1200 by night or 2400 by day, and counts the
 * pressure sound that comes with each spawn.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

import com.bridaria.agnosophobia.entity.WatcherEntity;

import org.junit.jupiter.api.Test;

class WatcherSpawnTest extends GameHarness {
    private static final String PRESSURE = "pressure ambient at 0 64 0 vol=0.40 pitch=0.80";

    /** Ticks one at a time from the given day time, and gives the day times at which a watcher was added. */
    private List<Long> spawnTimes(long from, int ticks) {
        List<Long> times = new ArrayList<>();
        level().setDayTime(from);
        for (int i = 0; i < ticks; i++) {
            // The time is read before the tick, so a recorded time is that of the tick that added
            // the watcher.
            long time = level().m_46468_();
            if (tickShows("added agnosophobia:watcher")) times.add(time);
        }
        return times;
    }

    @Test
    void atNightInTheDarkAWatcherAppearsAroundThePlayerTargetingIt() throws Exception {
        enterWorld();
        run("/agn off", "/agn psyche 3", "light 0");
        // Looking at the ground, so that no watcher is stared at and moves.
        player().m_7678_(player().m_20185_(), player().m_20186_(), player().m_20189_(), 0, 90);
        // From 13000, 1401 ticks read 13000 to 14400, whose multiples of 1200 are 13200 and 14400;
        // in the dark at psyche 3 both of them spawn.
        assertEquals(List.of(13200L, 14400L), spawnTimes(13000, 1401));
        assertEquals(2, count(PRESSURE));
        List<Entity> watchers = level().entities();
        assertEquals(2, watchers.size());
        for (Entity entity : watchers) {
            WatcherEntity watcher = (WatcherEntity) entity;
            double dx = watcher.m_20185_() - player().m_20185_(), dz = watcher.m_20189_() - player().m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            assertTrue(distance >= 32 && distance <= 50, "distance " + distance);
            assertEquals(player().m_20186_(), watcher.m_20186_());
            assertSame(player(), watcher.m_5448_());
        }
    }

    @Test
    void atLowerPsycheSpawnsComeOnlyOnTheMinuteMarksOfTheNight() throws Exception {
        enterWorld();
        run("/agn off", "/agn psyche 1", "light 5");
        List<Long> times = new ArrayList<>();
        // Each run reads 12990 to 23009, past both ends of the night. The night holds nine
        // multiples of 1200 (13200 to 22800), so 20 nights allow at most 180 spawns, and a count
        // below that shows not every mark spawns.
        for (int night = 0; night < 20; night++) times.addAll(spawnTimes(12990, 10020));
        assertTrue(times.size() > 0 && times.size() < 180, "spawns " + times.size());
        for (long time : times) assertTrue(time % 1200 == 0 && time >= 13000 && time < 23000, "at " + time);
    }

    @Test
    void atPsycheFourWatchersAlsoComeByDay() throws Exception {
        enterWorld();
        run("/agn off", "/agn max", "light 15");
        List<Long> times = new ArrayList<>();
        // Times 1 to 12999 hold five multiples of 2400 (2400 to 12000), so 20 days allow at most
        // 100 spawns.
        for (int day = 0; day < 20; day++) times.addAll(spawnTimes(1, 12999));
        assertTrue(times.size() > 0 && times.size() < 100, "spawns " + times.size());
        for (long time : times) assertTrue(time % 2400 == 0 && time < 13000, "at " + time);
        assertEquals(times.size(), count(PRESSURE));
    }

    @Test
    void noWatcherInTheLightOrAtPsycheZero() throws Exception {
        enterWorld();
        // Light 6 already keeps watchers away at psyche 3.
        run("/agn off", "/agn psyche 3", "light 6");
        assertEquals(List.of(), spawnTimes(13000, 10000));
        run("/agn psyche 0", "light 0");
        assertEquals(List.of(), spawnTimes(13000, 10000));
        run("/agn psyche 3", "light 15");
        assertEquals(List.of(), spawnTimes(1, 12999));
        assertFalse(any(PRESSURE));
    }
}
