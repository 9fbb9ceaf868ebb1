/*
 * Places a watcher with no target at a set distance east of the player, runs a long night with
 * events off and psyche 0, and checks that only the sound of that distance zone is logged. At 5
 * blocks that is breathing_close, at 12 pressure and at 24 drone_low. At 40 blocks, or with no
 * watcher, none is logged.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.init.ModEntities;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PresenceTest extends GameHarness {
    /**
     * The index in this list matches the zone column of the test cases, where -1 means none.
     */
    private static final List<String> ZONES = List.of(
        "breathing_close hostile at 0 64 0 vol=1.00 pitch=0.50",
        "pressure ambient at 0 64 0 vol=0.70 pitch=0.70",
        "drone_low ambient at 0 64 0 vol=0.40 pitch=0.80");

    /** A watcher with no target stands to the player's side (not looked at) for a long night. */
    @ParameterizedTest
    @CsvSource({"5, 0", "12, 1", "24, 2", "40, -1", "0, -1"})
    void aWatcherNearByGivesTheSoundOfItsDistance(double distance, int zone) throws Exception {
        enterWorld();
        run("/agn off", "/agn psyche 0");
        // A distance of 0 spawns no watcher, which gives the baseline with no zone sound.
        if (distance > 0) {
            WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level());
            watcher.m_7678_(player().m_20185_() + distance, 64, player().m_20189_(), 0, 0);
            level().m_7967_(watcher);
        }
        shown().clear();
        nightTicks(45000);
        for (int i = 0; i < ZONES.size(); i++) {
            // For distance 12, zone 1: only the pressure line may appear, and it must appear.
            assertEquals(i == zone, count(ZONES.get(i)) > 0, ZONES.get(i) + " at " + distance);
        }
        // Every breathing_close play comes with exactly one matching chat line.
        assertEquals(count(ZONES.get(0)), count("[chat]  он рядом."));
        // No entity is added or removed during the night, so the placed watcher stays and no other
        // appears.
        assertFalse(any("added", "removed"));
    }
}
