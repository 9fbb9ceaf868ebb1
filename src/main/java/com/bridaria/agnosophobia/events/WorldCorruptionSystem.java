/*
 * Drives a day-by-day escalation on the server from a saved CorruptionData record. At the first
 * ticks of each new day it counts the day, raises the psyche level on a fixed two-day schedule,
 * and sends that day's chat lines and a drone sound to every player. The level is copied to
 * PsycheEvents.psycheLevel every tick. Night checks, and daytime checks at the top level, call
 * spawnWatcher on fixed tick intervals with odds that grow with the level.
 */
package com.bridaria.agnosophobia.events;

import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.init.ModEntities;
import com.bridaria.agnosophobia.init.ModSounds;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Progressive day system.
 *
 * Every in-game dawn the day counter advances and a chat message is sent.
 * The psyche level rises every two days, and watcher spawns escalate with it.
 */
public class WorldCorruptionSystem {

    // ── Night data ────────────────────────────────────────────────────────
    public static final String DATA_KEY = "AgnosophobiaData";

    /**
     * Per-world record saved under DATA_KEY. lastDayCheck starts at -1, so day index 0 still
     * counts as a new day.
     */
    public static class CorruptionData extends SavedData {
        public int   dayCount    = 0;
        public long  lastDayCheck = -1L;
        public int   psycheLevel = 0;
        public boolean watcherActive = false;

        /**
         * Reads each field under the same key that m_7176_ writes it with, so the keys in the two
         * methods must stay in step.
         */
        public static CorruptionData load(CompoundTag tag) {
            CorruptionData d = new CorruptionData();
            d.dayCount    = tag.m_128451_("dayCount");
            d.lastDayCheck = tag.m_128454_("lastDayCheck");
            d.psycheLevel  = tag.m_128451_("psycheLevel");
            d.watcherActive = tag.m_128471_("watcherActive");
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128405_("dayCount",    dayCount);
            tag.m_128356_("lastDayCheck", lastDayCheck);
            tag.m_128405_("psycheLevel",  psycheLevel);
            tag.m_128379_("watcherActive", watcherActive);
            return tag;
        }
    }

    public static CorruptionData getData(ServerLevel level) {
        return level.m_8895_().m_164861_(
            CorruptionData::load,
            CorruptionData::new,
            DATA_KEY
        );
    }

    private static final Random rand = new Random();

    // ── Day 1-8 messages ─────────────────────────────────────────────────
    // These appear in chat at dawn
    private static final String[][] DAY_MESSAGES = {
        // Day 1
        { "§8[system] agnosophobia loaded.", "§8[system] monitoring active." },
        // Day 2
        { "§8something feels different today.", "§8the air is wrong." },
        // Day 3
        { "§7it noticed you survived another night.", "§7good morning. it's still watching." },
        // Day 4
        { "§7the pattern is becoming clear.", "§7it doesn't sleep." },
        // Day 5
        { "§f§ophobia: persistent, irrational fear of a specific object or situation.",
          "§f§oagnosophobia: fear of the unknown. of what cannot be named." },
        // Day 6
        { "§f§lit is day 6.", "§f§lit has been here since day 1." },
        // Day 7
        { "§4IT HAS BEEN WATCHING FOR 7 DAYS.", "§4so have you." },
        // Day 8 and later
        { "§4§lTHE SCRIPT IS BROKEN.", "§4§l[PROCESS: ACTIVE]" },
    };

    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        // Level ticks fire in a start phase and an end phase; keeping only END runs the logic once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        // Only the dimension equal to Level.f_46428_ passes, so the counter advances once per day
        // and not once per loaded dimension.
        if (event.level.m_46472_() != Level.f_46428_) return;

        long gameTime = level.m_46468_();
        long dayNum   = gameTime / 24000L;
        // A day is 24000 ticks and dawn is offsets 0 to 19. For example, gameTime 48010 gives
        // dayNum 2 at offset 10, so it counts as dawn.
        boolean isDawn = (gameTime % 24000L) < 20L;
        boolean isNight = level.m_46462_();

        CorruptionData data = getData(level);

        // ── New day — advance psyche level ────────────────────────────
        if (isDawn && dayNum > data.lastDayCheck) {
            // Storing dayNum here stops the remaining dawn ticks of the same day from counting it
            // again.
            data.lastDayCheck = dayNum;
            data.dayCount++;
            data.m_77762_();

            // The schedule is two days per level: dayCount 1-2 gives 0, 3-4 gives 1, 5-6 gives 2,
            // 7-8 gives 3, and 9 onward gives 4.
            int newLevel = Math.min(4, data.dayCount <= 2 ? 0 :
                data.dayCount <= 4 ? 1 :
                data.dayCount <= 6 ? 2 :
                data.dayCount <= 8 ? 3 : 4);

            // The level never drops here. A saved level already at or above newLevel is left
            // alone, and no level-up is broadcast.
            if (newLevel > data.psycheLevel) {
                data.psycheLevel = newLevel;
                data.m_77762_();
                broadcastLevelUp(level, newLevel);
            }
            PsycheEvents.psycheLevel = data.psycheLevel;

            // Send day message
            int msgIdx = Math.min(data.dayCount - 1, DAY_MESSAGES.length - 1);
            if (data.dayCount >= 1) {
                for (Player p : level.m_6907_()) {
                    for (String line : DAY_MESSAGES[msgIdx]) {
                        p.m_213846_(Component.m_237113_(line));
                    }
                }
            }

            // Dawn sound cue
            for (Player p : level.m_6907_()) {
                // Volume rises by 0.1 per level, from 0.5 at level 0 to 0.9 at level 4; pitch is
                // random from 0.6 to just under 0.9.
                level.m_5594_(null, p.m_20183_(),
                    ModSounds.DRONE_LOW.get(), SoundSource.AMBIENT,
                    0.5f + data.psycheLevel * 0.1f,
                    0.6f + rand.nextFloat() * 0.3f);
            }
        }

        // Copied on every tick, so the static field follows the saved level even before the next
        // dawn.
        PsycheEvents.psycheLevel = data.psycheLevel;

        // ── Night events — escalate each night ───────────────────────
        if (isNight && data.psycheLevel >= 1) {
            // Occasional watcher spawn at night for psyche level 1+
            if (data.psycheLevel >= 1 && gameTime % 1200 == 0) {
                for (Player player : level.m_6907_()) {
                    // Only players standing in the dark
                    int light = level.m_46803_(player.m_20183_());
                    // Runs when gameTime is a multiple of 1200 and the light at the player is
                    // below 6. nextInt(4 - min(3, level)) gives 1 in 3 at level 1 and 1 in 2 at
                    // level 2. At level 3 or above it always returns 0, so every dark player gets
                    // a watcher.
                    if (light < 6 && rand.nextInt(4 - Math.min(3, data.psycheLevel)) == 0) {
                        spawnWatcher(level, player, data);
                    }
                }
            }
        }

        // ── Psyche level 4: random spawns even at noon ───────────────
        if (!isNight && data.psycheLevel >= 4 && gameTime % 2400 == 0) {
            // Every 2400 ticks outside night, each player has a 1 in 4 chance of a watcher, with
            // no light check.
            for (Player player : level.m_6907_()) {
                if (rand.nextInt(4) == 0) {
                    spawnWatcher(level, player, data);
                }
            }
        }
    }

    private void spawnWatcher(ServerLevel level, Player player, CorruptionData data) {
        // Pick a position 32-50 blocks away
        double angle = Math.random() * Math.PI * 2;
        // Distance is 32 to just under 50 blocks, at the player's height. Angle 0 gives sin 0 and
        // cos 1, which places the watcher dist blocks along +z.
        double dist  = 32 + Math.random() * 18;
        double x = player.m_20185_() + Math.sin(angle) * dist;
        double z = player.m_20189_() + Math.cos(angle) * dist;
        double y = player.m_20186_();

        WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level);
        // If no entity is created, nothing is added and no sound plays.
        if (watcher != null) {
            watcher.m_7678_(x, y, z, (float)(angle * 180 / Math.PI), 0);
            watcher.m_6710_(player);
            level.m_7967_(watcher);
            level.m_5594_(null, player.m_20183_(),
                ModSounds.PRESSURE.get(), SoundSource.AMBIENT, 0.4f, 0.8f);
        }
    }

    private void broadcastLevelUp(ServerLevel level, int newLevel) {
        // Indexed by newLevel, which must stay within 0 to 4. An empty entry skips the chat line,
        // but the stinger still plays.
        String[] msgs = {
            "",
            "§8[system] anomaly threshold reached.",
            "§7the pattern is accelerating.",
            "§f§lit is getting closer.",
            "§4§l[CRITICAL] AGNOSOPHOBIA ACTIVE"
        };
        for (Player p : level.m_6907_()) {
            if (!msgs[newLevel].isEmpty()) {
                p.m_213846_(Component.m_237113_(msgs[newLevel]));
            }
            level.m_5594_(null, p.m_20183_(),
                ModSounds.STINGER_1.get(), SoundSource.AMBIENT, 0.8f, 0.6f);
        }
    }
}
