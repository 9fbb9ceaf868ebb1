/*
 * Drives the agn chat command and checks four things: each subcommand keeps the static psyche
 * level in PsycheEvents and the world's corruption data equal, replies with fixed chat lines,
 * refuses out-of-range or malformed arguments without changing anything, and shows a player
 * without operator rights only the status. Every test enters a fresh world first, so the log
 * starts empty. It then feeds command lines through run() and compares the shared log read by
 * shown().
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.bridaria.agnosophobia.events.PsycheEvents;
import com.bridaria.agnosophobia.events.WorldCorruptionSystem;

import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

class AgnCommandTest extends GameHarness {
    /**
     * Looked up again on every call, so each assertion sees the data of the level the client is in
     * at that moment.
     */
    private WorldCorruptionSystem.CorruptionData data() { return WorldCorruptionSystem.getData(level()); }

    /**
     * Both copies are compared because a command that updated only one of them would leave the
     * static level and the saved data out of step.
     */
    private void assertPsyche(int level) {
        assertEquals(level, PsycheEvents.psycheLevel);
        assertEquals(level, data().psycheLevel);
    }

    @Test
    void statusShowsPsycheEventsAndSubCommands() throws Exception {
        enterWorld();
        // The status block prints the psyche level with its tier label, so level 3 reads "3/4
        // (pressure)". It also prints the events switch and the list of subcommands.
        run("/agn psyche 3", "/agn off", "/agn");
        assertEquals(List.of("[chat] [agn] psyche level: 3", "[chat] [agn] events off.",
            "[chat] [agnosophobia]", "[chat]   psyche=3/4 (pressure)", "[chat]   events=off",
            "[chat]   /agn psyche|day|reset|on|off|max|status"), shown());
        // Cleared so that the contains checks below match only output from the lines run after
        // this point.
        shown().clear();
        run("/agn on", "/agn status");
        assertTrue(shown().contains("[chat]   events=on"));
        assertTrue(PsycheEvents.enabled);
    }

    @Test
    void subCommandsKeepPsycheDataAndReplyInStep() throws Exception {
        enterWorld();
        run("/agn psyche 2");
        assertPsyche(2);
        // Setting the psyche level must mark the saved data dirty, or the change would not be
        // written with the world.
        assertTrue(data().isDirty());

        run("/agn day 5");
        assertPsyche(2);
        assertEquals(5, data().dayCount);
        assertTrue(shown().contains("[chat] [agn] day=5 psyche=2"));
        // Setting the day also derives the psyche level from it and reports both: day 2 gives 0,
        // day 8 gives 3 and day 9 gives 4.
        run("/agn day 2", "/agn day 8", "/agn day 9");
        assertTrue(shown().containsAll(List.of("[chat] [agn] day=2 psyche=0", "[chat] [agn] day=8 psyche=3",
            "[chat] [agn] day=9 psyche=4")));

        // max raises psyche to its top of 4 and moves the day count to 10.
        run("/agn max");
        assertPsyche(4);
        assertEquals(10, data().dayCount);
        assertTrue(shown().contains("[chat] [agn] maximum fear activated."));

        // Set by hand first, so that reset can be seen putting them back to -1 and false.
        data().lastDayCheck = 7;
        data().watcherActive = true;
        run("/agn reset");
        assertPsyche(0);
        assertEquals(0, data().dayCount);
        assertEquals(-1L, data().lastDayCheck);
        assertFalse(data().watcherActive);
        assertTrue(shown().contains("[chat] [agn] reset complete."));

        run("/agn off");
        assertFalse(PsycheEvents.enabled);
        run("/agn on");
        assertTrue(PsycheEvents.enabled);
    }

    @Test
    void outOfRangeValuesAreRefusedAndChangeNothing() throws Exception {
        enterWorld();
        run("/agn day 3", "/agn psyche 1");
        shown().clear();
        // The argument parser refuses each of these before the command runs. Its limits are 0 to 4
        // for psyche and 1 to 20 for day. A missing argument or an unknown subcommand gets the
        // generic unknown-command message.
        run("/agn psyche 9", "/agn psyche -1", "/agn day 0", "/agn day 21", "/agn psyche x", "/agn psyche", "/agn nothing");
        assertEquals(List.of("[error] Integer must not be more than 4, found 9",
            "[error] Integer must not be less than 0, found -1",
            "[error] Integer must not be less than 1, found 0",
            "[error] Integer must not be more than 20, found 21",
            "[error] Expected integer, found x",
            "[error] Unknown or incomplete command: agn psyche",
            "[error] Unknown or incomplete command: agn nothing"), shown());
        // The values from the earlier lines are unchanged after all seven refusals.
        assertPsyche(1);
        assertEquals(3, data().dayCount);
    }

    @Test
    void aPlayerWithoutOperatorRightsOnlySeesTheStatus() throws Exception {
        enterWorld();
        run("/agn day 5", "/agn off");
        // Replaces the client's player, so player() and every later command act as "Guest".
        mc.f_91074_ = new Player(level(), "Guest");
        shown().clear();
        // For this player every subcommand except status fails as unknown, under both spellings of
        // the command. The events switch left off earlier shows up as events=off.
        run("/agn max", "/AGN psyche 4", "/agn day 9", "/agn reset", "/agn on", "/agn status");
        assertEquals(List.of("[error] Unknown or incomplete command: agn max",
            "[error] Unknown or incomplete command: AGN psyche 4",
            "[error] Unknown or incomplete command: agn day 9",
            "[error] Unknown or incomplete command: agn reset",
            "[error] Unknown or incomplete command: agn on",
            "[chat] [agnosophobia]", "[chat]   psyche=2/4 (voices)", "[chat]   events=off",
            "[chat]   /agn psyche|day|reset|on|off|max|status"), shown());
        assertPsyche(2);
        assertEquals(5, data().dayCount);
        assertFalse(PsycheEvents.enabled);
    }

    @Test
    void upperCaseAliasRunsTheSameSubCommands() throws Exception {
        enterWorld();
        // The upper-case name reaches the same subcommands and gives the same replies as the
        // lower-case one.
        run("/AGN psyche 1");
        assertPsyche(1);
        run("/AGN max", "/AGN status");
        assertPsyche(4);
        assertEquals(List.of("[chat] [agn] psyche level: 1", "[chat] [agn] maximum fear activated.",
            "[chat] [agnosophobia]", "[chat]   psyche=4/4 (maximum)", "[chat]   events=on",
            "[chat]   /agn psyche|day|reset|on|off|max|status"), shown());
    }
}
