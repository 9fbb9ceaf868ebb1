/*
 * Checks the day count and psyche level that WorldCorruptionSystem keeps. Dawns count days, raise
 * the level at set days with a level-up line and a stinger, print each day's chat lines and play a
 * drone. The data also survives saving and loading the world. The second test sets the level by
 * command and checks that dawns raise it only at its threshold.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.stream.Collectors;

import com.bridaria.agnosophobia.events.PsycheEvents;
import com.bridaria.agnosophobia.events.WorldCorruptionSystem;

import org.junit.jupiter.api.Test;

class WorldCorruptionTest extends GameHarness {
    private static final String[] LEVEL_UPS = {
        "[chat] [system] anomaly threshold reached.", "[chat] the pattern is accelerating.",
        "[chat] it is getting closer.", "[chat] [CRITICAL] AGNOSOPHOBIA ACTIVE"};

    @Test
    void eachDawnCountsADayRaisesPsycheAndIsSaved() throws Exception {
        enterWorld();
        // 192001 is 8 × 24000 + 1: eight whole days and one tick.
        run("/agn off", "tick 192001");
        WorldCorruptionSystem.CorruptionData data = WorldCorruptionSystem.getData(level());
        assertEquals(9, data.dayCount);
        assertEquals(4, data.psycheLevel);
        assertEquals(4, PsycheEvents.psycheLevel);

        // "[chat] ..." lines are dropped, leaving the worded messages in the order shown.
        List<String> chat = shown().stream().filter(l -> l.startsWith("[chat]") && !l.equals("[chat] ...")).collect(Collectors.toList());
        assertEquals(List.of("[chat] [agn] events off.",
            "[chat] [system] agnosophobia loaded.", "[chat] [system] monitoring active.",
            "[chat] something feels different today.", "[chat] the air is wrong.",
            LEVEL_UPS[0],
            "[chat] it noticed you survived another night.", "[chat] good morning. it's still watching.",
            "[chat] the pattern is becoming clear.", "[chat] it doesn't sleep.",
            LEVEL_UPS[1],
            "[chat] phobia: persistent, irrational fear of a specific object or situation.",
            "[chat] agnosophobia: fear of the unknown. of what cannot be named.",
            "[chat] it is day 6.", "[chat] it has been here since day 1.",
            LEVEL_UPS[2],
            "[chat] IT HAS BEEN WATCHING FOR 7 DAYS.", "[chat] so have you.",
            "[chat] THE SCRIPT IS BROKEN.", "[chat] [PROCESS: ACTIVE]",
            LEVEL_UPS[3],
            "[chat] THE SCRIPT IS BROKEN.", "[chat] [PROCESS: ACTIVE]"), chat);
        // One stinger per level-up, so four of them.
        assertEquals(4, count("stinger_1 ambient at 0 64 0 vol=0.80 pitch=0.60"));
        List<String> drones = shown().stream().filter(l -> l.startsWith("[sound] agnosophobia:drone_low"))
            .map(l -> l.replaceAll(".* vol=(\\S+) .*", "$1")).collect(Collectors.toList());
        // Nine drones, with the volume rising 0.10 every second entry.
        assertEquals(List.of("0.50", "0.50", "0.60", "0.60", "0.70", "0.70", "0.80", "0.80", "0.90"), drones);

        // Saves, restarts the game and enters the world through the menus, so the checks below
        // read saved data.
        mc.save();
        start();
        run("click PLAY", "click New World");
        data = WorldCorruptionSystem.getData(level());
        assertEquals(9, data.dayCount);
        assertEquals(4, data.psycheLevel);
        assertEquals(8L, data.lastDayCheck);
        run("/agn psyche 0", "tick 1", "/agn status");
        // The psyche command still works after the reload: the status no longer reports 4/4.
        assertFalse(shown().contains("[chat]   psyche=4/4 (maximum)"));
        run("tick 24000");
        assertEquals(10, WorldCorruptionSystem.getData(level()).dayCount);
        assertEquals(1, count("[chat] THE SCRIPT IS BROKEN."));
    }

    @Test
    void theLevelNeverFallsAtDawnAndRisesOnlyAtItsThresholds() throws Exception {
        enterWorld();
        // 48001 ticks are two days and a tick, giving day 3 with the level left at 3 and no
        // level-up line or stinger.
        run("/agn off", "/agn psyche 3", "tick 48001");
        assertEquals(3, PsycheEvents.psycheLevel);
        assertEquals(3, WorldCorruptionSystem.getData(level()).dayCount);
        assertFalse(any(LEVEL_UPS));
        assertEquals(0, count("stinger_1"));
        // Moving to day 8 and running a day crosses the threshold for level 4, which shows only
        // the last level-up line.
        run("/agn day 8", "tick 24000");
        assertEquals(List.of(LEVEL_UPS[3]), shown().stream().filter(l -> List.of(LEVEL_UPS).contains(l)).toList());
        assertEquals(4, PsycheEvents.psycheLevel);
    }
}
