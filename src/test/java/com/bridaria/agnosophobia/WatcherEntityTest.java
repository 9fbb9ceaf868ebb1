/*
 * Spawns a watcher near the player and checks its behaviour by counting log lines. Looked at for
 * three seconds, it teleports behind the player and then waits; looking away wears the gaze down
 * twice as fast. Within 20 blocks it keeps pressing effects on the player, adding breathing under
 * 8. A player's hit only moves it and other harm is cut to one percent, and it lands in the first
 * free spot. It also covers when it is seen, noticing the player once, and being removed when the
 * night ends.
 */
package com.bridaria.agnosophobia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.init.ModEntities;

import org.junit.jupiter.api.Test;

class WatcherEntityTest extends GameHarness {
    /**
     * Exact effect text, so only the darkness pulse the watcher applies is counted.
     */
    private static final String PULSE = "[effect] Dev darkness 100 0";
    private static final String TELEPORT = "[teleport] agnosophobia:watcher";

    /** A watcher at (dx, 0, dz) from the player, targeting it, at night; no other watcher comes. */
    private WatcherEntity watcher(double dx, double dz) throws Exception {
        // Every call enters a fresh world and clears the log, so a test that calls it several
        // times counts each stage alone.
        enterWorld();
        run("/agn off", "/agn psyche 0");
        level().setDayTime(14000);
        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level());
        watcher.m_7678_(player().m_20185_() + dx, 64, player().m_20189_() + dz, 0, 0);
        watcher.m_6710_(player());
        level().m_7967_(watcher);
        shown().clear();
        return watcher;
    }

    private void assertBehindThePlayer(WatcherEntity watcher) {
        // Checks that the horizontal distance lies in [3, 8) and that the cosine between the look
        // direction and the direction to the watcher is below -0.99. That means within about 8
        // degrees of straight behind.
        Vec3 look = player().m_20154_();
        double dx = watcher.m_20185_() - player().m_20185_(), dz = watcher.m_20189_() - player().m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        assertTrue(distance >= 3 && distance < 8, "distance " + distance);
        assertTrue((look.f_82479_ * dx + look.f_82481_ * dz) / distance < -0.99, "not behind");
    }

    @Test
    void lookedAtForThreeSecondsItTeleportsBehindThePlayerThenWaits() throws Exception {
        WatcherEntity watcher = watcher(30, 10);
        // 59 ticks of looking bring no teleport and the 60th does, which is three seconds at 20
        // ticks per second.
        for (int i = 0; i < 59; i++) run("look", "tick 1");
        assertFalse(any(TELEPORT));
        run("look", "tick 1");
        assertEquals(1, count(TELEPORT));
        assertEquals(1, count("impact_bass hostile"));
        assertBehindThePlayer(watcher);

        // The watcher then waits 199 ticks, and the second teleport must follow within three more
        // ticks.
        for (int i = 0; i < 199; i++) run("look", "tick 1");
        assertEquals(1, count(TELEPORT));
        for (int i = 0; i < 3 && count(TELEPORT) < 2; i++) run("look", "tick 1");
        assertEquals(2, count(TELEPORT));
        assertBehindThePlayer(watcher);
    }

    @Test
    void lookingAwayWearsTheGazeDownTwiceAsFast() throws Exception {
        watcher(30, 10);
        // After 40 looked ticks, 10 ticks facing away take off 20, leaving 20. So 39 more looks
        // fall short, and the 40th reaches 60.
        for (int i = 0; i < 40; i++) run("look", "tick 1");
        player().m_7678_(player().m_20185_(), 64, player().m_20189_(), 180, 0);
        run("tick 10");
        for (int i = 0; i < 39; i++) run("look", "tick 1");
        assertFalse(any(TELEPORT));
        run("look", "tick 1");
        assertEquals(1, count(TELEPORT));
    }

    @Test
    void itPressesOnThePlayerWithinTwentyBlocksAndBreathesUnderEight() throws Exception {
        watcher(-15, 0);
        // At 15 blocks, 600 ticks give ten of each effect, one set every 60 ticks. The exhaustion
        // and the breathing are kept for under 8 blocks.
        run("tick 600");
        assertEquals(10, count(PULSE));
        assertEquals(10, count("[effect] Dev nausea 80 0"));
        assertEquals(10, count("[effect] Dev slowness 60 1"));
        assertFalse(any("[exhaustion]", "breathing_close hostile at 0 64 0 vol=0.90 pitch=0.80"));

        watcher(-6, 0);
        run("tick 600");
        assertEquals(10, count(PULSE));
        assertEquals(10, count("[exhaustion] Dev 0.5"));
        assertEquals(10, count("breathing_close hostile at 0 64 0 vol=0.90 pitch=0.80"));

        watcher(-25, 0);
        run("tick 600");
        // At 25 blocks, outside 20, no effect line is logged at all.
        assertFalse(any("[effect]"));
    }

    @Test
    void aPlayersBlowDoesNothingButMoveItOtherHarmIsCutToOnePercent() throws Exception {
        WatcherEntity watcher = watcher(0, 5);
        // The player's hit leaves health at 999, teleports it once with a static sound, and logs
        // no damage.
        run("hit");
        assertEquals(999.0f, watcher.m_21223_());
        assertEquals(1, count(TELEPORT));
        assertEquals(1, count("static_loop hostile"));
        assertBehindThePlayer(watcher);
        assertFalse(any("[damage]"));

        // 100 damage from this source is cut to one percent, taking health from 999 to 998 without
        // a teleport. A generic source of 100000 then removes it and plays its death sound.
        watcher.m_6469_(level().m_269111_().m_269425_(), 100);
        assertEquals(998.0f, watcher.m_21223_(), 0.001f);
        assertEquals(1, count(TELEPORT));
        watcher.m_6469_(new DamageSource("generic", null), 100000);
        assertTrue(watcher.isRemoved());
        assertEquals(1, count("watcher_death"));
    }

    @Test
    void itIsSeenOnlyWithATargetWithinFourteenBlocks() throws Exception {
        WatcherEntity watcher = watcher(-14, 0);
        // With its target 14 blocks away m_20145_ is false. After the player moves a little
        // further it turns true, and it stays true once the target is cleared.
        assertFalse(watcher.m_20145_());
        run("tp 0.6 64 0.5");
        assertTrue(watcher.m_20145_());
        watcher.m_6710_(null);
        run("tp -10 64 0.5");
        assertTrue(watcher.m_20145_());

        // The client is not told the target: there the nearest player stands in for it.
        Level client = new Level(true) {};
        Player viewer = new Player(client, "Dev");
        viewer.m_7678_(0, 64, 0, 0, 0);
        client.m_6907_().add(viewer);
        WatcherEntity seen = ModEntities.WATCHER.get().m_20615_(client);
        seen.m_7678_(14, 64, 0, 0, 0);
        assertFalse(seen.m_20145_());
        seen.m_7678_(15, 64, 0, 0, 0);
        assertTrue(seen.m_20145_());
    }

    @Test
    void behindAPlayerWestAndNorthOfTheOriginItLandsInTheFirstFreeSpot() throws Exception {
        WatcherEntity watcher = watcher(0, 5);
        run("tp -10.5 64 -10.5");
        // Fills two rows of blocks behind the player, at z -19 to -13 on x -11. Blocked there, the
        // watcher lands at y 66 in a free block, still behind the player.
        for (int y = 64; y <= 65; y++) for (int z = -19; z <= -13; z++) level().setSolid(new BlockPos(-11, y, z));
        run("hit");
        assertEquals(1, count(TELEPORT));
        assertEquals(66, watcher.m_20186_());
        assertTrue(level().m_8055_(watcher.m_20183_()).m_60795_(), "in a block at " + watcher.m_20183_());
        assertBehindThePlayer(watcher);
    }

    @Test
    void itNoticesThePlayerOnceWithinFortyBlocks() throws Exception {
        // At 45 blocks no notice is logged. Once the player is within 40, exactly one is logged
        // over 2000 ticks.
        watcher(-45, 0);
        run("tick 100");
        assertFalse(any("watcher_notice"));
        run("tp -5 64 0.5", "tick 2000");
        assertEquals(1, count("watcher_notice hostile at -5 64 0 vol=0.80 pitch=0.90"));
    }

    @Test
    void itIsGoneWhenTheNightEnds() throws Exception {
        WatcherEntity watcher = watcher(-20, 0);
        // Two ticks from 22998 leave it in place. It is removed on the third, which logs the
        // removal and leaves the level with no entities.
        level().setDayTime(22998);
        run("tick 2");
        assertFalse(watcher.isRemoved());
        run("tick 1");
        assertTrue(watcher.isRemoved());
        assertEquals(1, count("[entity] removed agnosophobia:watcher"));
        assertTrue(level().entities().isEmpty());
    }
}
