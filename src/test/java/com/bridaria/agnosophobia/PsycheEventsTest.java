/*
 * Checks that psyche effects come in tiers. For each level, a night and a day in dim light log at
 * least one marker of that level's tier and no marker of any higher tier. At psyche 0, every line
 * apart from music and command replies must be a tier 0 marker. Separate tests cover the effects
 * of darkness and wounds, and show that events off stops every tier until switched back on.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

class PsycheEventsTest extends GameHarness {
    /** What only the psyche effects of each tier give (in the dim light used here: no watcher comes). */
    private static final String[][] TIER_ONLY = {
        {"tinnitus", "[chat] [system] initializing...", "[chat] [system] world data loaded.",
            "[chat] [system] no anomalies detected.", "[chat] [system] session active.", "knock_wall ambient at 0 64 0 vol=0.25"},
        {"whisper_1 ambient at 0 64 0 vol=0.35", "[chat] [warn] entity count", "[chat] [warn] chunk mismatch",
            "[chat] [warn] unregistered sound", "[chat] [info] session logging", "[chat] [error] renderer",
            "[chat] [warn] player position", "[chat] [info] psyche_level", "knock_wall ambient at 0 64 0 vol=0.55",
            "knock_floor ambient at 0 64 0 vol=0.50", "drone_low ambient at 0 64 0 vol=0.40 pitch=0.90",
            "slowness 60 0", "weakness 80 0", "door_creak ambient at 0 64 0 vol=0.45", "...come here...", "...help..."},
        {"[chat] do you hear that?", "[chat] something is outside.", "[chat] check behind you.", "whisper_choir",
            "nausea", "voice_child", "voice_distorted", "static_loop", "[exhaustion]", "breathing_far", "deep_rumble",
            "whisper_2", "breathing_close"},
        {"[chat] how long have you been sitting there?", "[chat] don't breathe.", "MOVING CLOSER", "heartbeat_slow",
            "heartbeat_fast", "glass_crack", "impact_bass", "whisper_3", "stinger_1", "[chat] Dev...", "[info] location"},
        {"[chat] NULL", "[chat] IT FOUND THE EXIT.", "[chat] [DATA CORRUPTED]", "CLOSE THE GAME", "Y O U",
            "[error] cannot locate player", "APPROACHING", "NullPointerException", "file corruption", "session timer",
            "stinger_3", "drone_high", "[clock]", "[location]", "yes.", "it's right here", "no longer responding",
            "impact_sharp"},
    };

    /**
     * Night ticks restart from day time 13000 every 9000 ticks and day ticks from 100 every 12000,
     * so both 60000-tick halves stay in one phase.
     */
    private void nightAndDay() throws Exception {
        run("light 7");
        nightTicks(60000);
        dayTicks(60000);
    }

    @ParameterizedTest
    @ValueSource(ints = {0, 1, 2, 3, 4})
    void eachTierGivesItsOwnEffectsAndNeverAHigherTiers(int tier) throws Exception {
        enterWorld();
        run("/agn psyche " + tier);
        nightAndDay();
        // Only the own tier is required to show up. Markers of lower tiers are neither required
        // nor forbidden.
        assertTrue(any(TIER_ONLY[tier]), "nothing of tier " + tier);
        for (int higher = tier + 1; higher < TIER_ONLY.length; higher++) {
            for (String marker : TIER_ONLY[higher]) assertEquals(0, count(marker), marker + " at tier " + tier);
        }
        // At tier 0 every line except music and agn replies must contain a tier 0 marker, so
        // nothing outside that tier is produced.
        if (tier == 0) {
            for (String line : shown()) {
                if (line.startsWith("[music]") || line.startsWith("[chat] [agn]")) continue;
                assertTrue(List.of(TIER_ONLY[0]).stream().anyMatch(line::contains), line);
            }
        }
    }

    @Test
    void darknessAndWoundsBringTheirOwnEffects() throws Exception {
        enterWorld();
        // Total darkness at psyche 3 through a long day must bring at least one of the darkness
        // effects and at least one small magic damage line.
        run("/agn psyche 3", "light 0");
        dayTicks(120000);
        assertTrue(any("scratch_wall", "blindness 50 0", "stinger_2"));
        assertTrue(count("[damage] Dev 0.50 magic") > 0);
    }

    @Test
    void eventsOffStopsEveryTier() throws Exception {
        enterWorld();
        // With events off, a full night and day at maximum give no marker of any tier. One night
        // stretch after switching back on gives tier 4 markers, because max set psyche to 4.
        run("/agn max", "/agn off");
        nightAndDay();
        for (String[] tier : TIER_ONLY) assertFalse(any(tier));
        run("/agn on");
        nightTicks(9000);
        assertTrue(any(TIER_ONLY[4]));
    }
}
