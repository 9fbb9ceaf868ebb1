/*
 * Checks the player-tick effects that still play with events off: stillness, sprinting, pitch,
 * depth and wounds by night; stillness and looking up by day; sleeping; and dying. The player's
 * pitch is set through look(), its height through tp, and its wounds by damaging it directly.
 * Later stages in a test keep the state of earlier ones, so the order of steps matters.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.damagesource.DamageSource;

import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.init.ModEntities;

import org.junit.jupiter.api.Test;

class ScriptEventsTest extends GameHarness {
    /**
     * Exact log text, so only the stillness variant is counted, not other plays of the same sound.
     */
    private static final String FOOTSTEP = "footstep_behind ambient at 0 64 0 vol=0.55 pitch=0.50";
    private static final String CREAK = "door_creak ambient at 0 64 0 vol=0.40 pitch=0.65";
    /**
     * At psyche 1 only the first three of these may appear.
     */
    private static final String[] DEATH_LINES = {
        "[chat] [system] player connection interrupted.", "[chat] it let you die. on purpose.",
        "[chat] this is not how it ends.", "[chat] you will be back. so will it.",
        "[chat] it is waiting at the respawn point.", "[chat] you know it didn't let go."};

    /**
     * Keeps the position and sets yaw 0 with the given pitch, where a positive pitch looks down.
     */
    private void look(float pitch) {
        player().m_7678_(player().m_20185_(), player().m_20186_(), player().m_20189_(), 0, pitch);
    }

    @Test
    void stillnessPitchDepthWoundsAndNightBringTheirLinesAndSounds() throws Exception {
        enterWorld();
        run("/agn off", "/agn psyche 2");
        // Standing still at night at psyche 2 gives footsteps and at least 99 creaks, and none of
        // the sounds tied to pitch, depth, wounds or sprinting.
        nightTicks(40000);
        assertTrue(count(FOOTSTEP) > 0);
        assertTrue(count(CREAK) >= 99, "creaks " + count(CREAK));
        assertFalse(any("breathing_far", "knock_floor", "heartbeat_fast", "[chat] don't look up.", "breathing_close"));

        shown().clear();
        // Sprinting stops the footsteps and creaks and brings fast breathing at pitch 1.25. At
        // psyche 1 the breathing never comes.
        run("sprint on");
        nightTicks(100000);
        assertFalse(any(FOOTSTEP, CREAK));
        assertTrue(any("breathing_close ambient at 0 64 0 vol=0.35 pitch=1.25"));
        run("/agn psyche 1");
        shown().clear();
        nightTicks(100000);
        assertFalse(any("breathing_close"));
        run("/agn psyche 2");

        // Looking down at night brings distant breathing, and looking up brings "don't look up."
        // The sky line stays absent, since it belongs to the day test.
        look(80);
        nightTicks(100000);
        assertTrue(any("breathing_far ambient at 0 64 0 vol=0.45 pitch=0.40"));
        look(-80);
        nightTicks(150000);
        assertTrue(any("[chat] don't look up."));
        assertFalse(any("[chat] something is wrong with the sky."));

        // At height 30 the floor knock is logged at the player's new position.
        run("tp 0.5 30 0.5");
        look(0);
        nightTicks(100000);
        assertTrue(any("knock_floor ambient at 0 30 0 vol=0.65 pitch=0.40"));

        // 17 damage from the level's damage source leaves the player wounded, which brings a loud
        // fast heartbeat and the warning line.
        player().m_6469_(level().m_269111_().m_269425_(), 17);
        nightTicks(40000);
        assertTrue(any("heartbeat_fast ambient at 0 30 0 vol=1.00 pitch=1.20"));
        assertTrue(any("[chat] Dev. don't die here."));
    }

    @Test
    void byDayStillnessWhispersAndTheSkyIsWrongAtPsycheThree() throws Exception {
        enterWorld();
        run("/agn off", "/agn psyche 3");
        look(-80);
        // By day at psyche 3, stillness gives the "..." line and looking up gives the sky line.
        // The night stillness sounds and the night look-up line never appear.
        dayTicks(250000);
        assertTrue(any("[chat] ..."));
        assertTrue(any("[chat] something is wrong with the sky."));
        assertFalse(any(FOOTSTEP, CREAK, "[chat] don't look up."));
    }

    @Test
    void atPsycheZeroThePlayerTickGivesNothing() throws Exception {
        enterWorld();
        // Depth and a downward look are both set, so that psyche 0 alone accounts for the empty
        // log.
        run("/agn off", "/agn psyche 0", "tp 0.5 30 0.5");
        look(80);
        shown().clear();
        nightTicks(40000);
        assertEquals(List.of(), shown().stream().filter(l -> !l.startsWith("[music]")).toList());
    }

    @Test
    void sleepingGivesEveryTierUpToThePsycheLevel() throws Exception {
        enterWorld();
        // Sleeping at psyche 0 adds nothing after the two command replies.
        run("/agn off", "/agn psyche 0", "sleep");
        assertEquals(List.of("[chat] [agn] events off.", "[chat] [agn] psyche level: 0"), shown());
        // The three replies are followed by six sleep lines: a chat line that varies at index 3,
        // then the five fixed lines.
        run("/agn max", "sleep");
        assertEquals(9, shown().size());
        assertTrue(shown().get(3).startsWith("[chat] "));
        assertEquals(List.of(
            "[sound] agnosophobia:breathing_close ambient at 0 64 0 vol=0.65 pitch=0.50",
            "[sound] agnosophobia:door_creak ambient at 0 64 0 vol=0.75 pitch=0.50",
            "[chat] ...don't wake up...",
            "[sound] agnosophobia:stinger_3 ambient at 0 64 0 vol=0.60 pitch=0.70",
            "[chat] it is inside your sleep."), shown().subList(4, 9));
    }

    @Test
    void deathPlaysTheStingAndFromPsycheOneALineFromTheFirstPsychePlusTwo() throws Exception {
        enterWorld();
        // A death at psyche 0 plays the sting once but adds no death line.
        run("/agn off", "/agn psyche 0", "die");
        assertEquals(1, count("stinger_1 ambient at 0 64 0 vol=1.00 pitch=0.50"));
        assertFalse(List.of(DEATH_LINES).stream().anyMatch(shown()::contains));

        run("/agn psyche 1");
        // At psyche 1 each of 200 deaths adds exactly one sting and one line, drawn only from the
        // first three lines. Together with the earlier death that makes 201 stings.
        for (int i = 0; i < 200; i++) run("die");
        Set<String> lines = shown().stream().filter(List.of(DEATH_LINES)::contains).collect(Collectors.toSet());
        assertEquals(Set.of(DEATH_LINES[0], DEATH_LINES[1], DEATH_LINES[2]), lines);
        assertEquals(201, count("stinger_1"));
        assertEquals(200, shown().stream().filter(List.of(DEATH_LINES)::contains).count());

        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level());
        level().m_7967_(watcher);
        shown().clear();
        // A watcher's death plays neither the sting nor any death line.
        watcher.die(new DamageSource("generic", null));
        assertFalse(any("stinger_1") || List.of(DEATH_LINES).stream().anyMatch(shown()::contains));
    }
}
