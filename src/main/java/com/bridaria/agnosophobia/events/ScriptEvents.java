/*
 * Sends random chat lines and plays positional sounds to players on the server, driven by a single
 * psyche level read from PsycheEvents and shared by every player. A once-per-second tick handler
 * rolls independent chances based on stillness, night, head pitch, depth, health and sprinting. A
 * sleep handler adds effects cumulatively as the level rises. A death handler picks a line from a
 * pool that widens with the level and always plays a stinger. Each handler returns early on the
 * client side.
 */
package com.bridaria.agnosophobia.events;

import com.bridaria.agnosophobia.init.ModSounds;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * ScriptEvents
 *
 * Système narratif ambiant — messages textuels et événements subtils
 * qui dépendent du niveau d'aliéna.
 */
public class ScriptEvents {

    /**
     * One generator is shared by all handlers and players; each roll below is independent, so
     * several effects can fire in the same second.
     */
    private final Random rand = new Random();

    // ──────────────────────────────────────────────────────────────
    // IL T'OBSERVE — messages écrits qui apparaissent dans le chat
    // ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        // Runs only on game ticks divisible by 20, so each nextInt(n) roll below averages one hit
        // per n seconds while its condition holds.
        if (level.m_46467_() % 20 != 0) return;

        int psyche = PsycheEvents.psycheLevel;
        // A level below 1 silences the whole tick handler, including effects that do not check the
        // level again further down.
        if (psyche < 1) return;

        // Squared velocity under 0.001 means a speed below about 0.032 blocks per tick, so
        // standing still or drifting very slightly counts as still.
        boolean isStill = player.m_20184_().m_82556_() < 0.001;
        boolean isNight  = level.m_46462_();

        // ── Pas derrière quand l'immobile ────────────────────────────
        if (isStill && isNight && rand.nextInt(130) == 0) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.FOOTSTEP_BEHIND.get(), SoundSource.AMBIENT, 0.55f, 0.5f);
        }

        // ── Quelqu'un parle dans le vent ─────────────────────────────
        if (isStill && !isNight) {
            // Needs level 2 and daytime stillness; at 1 in 500 this averages one message roughly
            // every eight minutes.
            if (psyche >= 2 && rand.nextInt(500) == 0) {
                player.m_213846_(Component.m_237113_(
                    ChatFormatting.DARK_GRAY.toString()
                    + ChatFormatting.ITALIC
                    + "..."
                ));
            }
        }

        // ── Respiration lointaine (regard vers le bas) ───────────────
        if (player.m_146909_() > 60 && rand.nextInt(220) == 0) {
            // Pitch above 60 means looking steeply downward; this check, like the depth and
            // upward-look ones below, does not depend on stillness.
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.BREATHING_FAR.get(), SoundSource.AMBIENT, 0.45f, 0.4f);
        }

        // ── Porte qui s'ouvre toute seule ────────────────────────────
        if (isStill && isNight && (level.m_46467_() % 400 == 0)) {
            // There is no random roll: because game time is already a multiple of 20 here, this
            // fires on every 400th tick (every 20 seconds) for any player standing still at night.
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.DOOR_CREAK.get(), SoundSource.AMBIENT, 0.4f, 0.65f);
        }

        // ── Coups sous le sol (en profondeur) ────────────────────────
        if (player.m_20186_() < 40 && rand.nextInt(190) == 0) {
            // Triggers only below Y 40, whatever the time of day, once the level is at least 1.
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.KNOCK_FLOOR.get(), SoundSource.AMBIENT, 0.65f, 0.4f);
        }

        // ── Battement de cœur (vie faible) ───────────────────────────
        if (player.m_21223_() < player.m_21233_() * 0.2 && isNight && rand.nextInt(85) == 0) {
            // Health under a fifth of max, for example below 4 with a max of 20, at night; the
            // named chat line is added only from level 2.
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.HEARTBEAT_FAST.get(), SoundSource.AMBIENT, 1.0f, 1.2f);
            if (psyche >= 2) {
                player.m_213846_(Component.m_237113_(
                    ChatFormatting.DARK_RED.toString()
                    + ChatFormatting.BOLD
                    + player.m_7755_().getString() + ". don't die here."
                ));
            }
        }

        // ── Message d'avertissement (la nuit, vue vers le haut) ──────
        if (player.m_146909_() < -60 && isNight && rand.nextInt(320) == 0) {
            // Pitch below -60 means looking steeply up; there is no level check beyond the minimum
            // of 1.
            player.m_213846_(Component.m_237113_(
                ChatFormatting.DARK_GRAY.toString()
                + ChatFormatting.ITALIC
                + "don't look up."
            ));
        }

        // ── Message mystérieux le jour (regard vers le ciel) ─────────
        if (player.m_146909_() < -70 && !isNight && psyche >= 3 && rand.nextInt(600) == 0) {
            // Stricter than the night message: pitch below -70, daytime, and level 3.
            player.m_213846_(Component.m_237113_(
                ChatFormatting.GRAY.toString()
                + "something is wrong with the sky."
            ));
        }

        // ── Souffle proche (quand le joueur court) ───────────────────
        if (!isStill && player.m_20142_() && psyche >= 2 && rand.nextInt(220) == 0) {
            // Requires both measurable movement and the sprinting flag, so walking alone does not
            // qualify.
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.BREATHING_CLOSE.get(), SoundSource.AMBIENT, 0.35f, 1.25f);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // LIT — quand le joueur se couche
    // ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onSleep(PlayerSleepInBedEvent event) {
        // The thresholds below stack: at level 4 the player gets a random line, breathing, the
        // door creak with its own line, and the stinger with a final line.
        Player player = event.getEntity();
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        int psyche = PsycheEvents.psycheLevel;
        String[] sleepLines = {
            "§8you can't hide in sleep.",
            "§8it watches you sleep.",
            "§8close your eyes. it'll still be there.",
            "§7§osomething is in the room with you.",
            "§7§odon't open your eyes until morning.",
            "§8§oit enters your dreams."
        };

        if (psyche >= 1) {
            // A uniform pick among all six lines, regardless of how high the level is.
            player.m_213846_(Component.m_237113_(sleepLines[rand.nextInt(sleepLines.length)]));
        }
        if (psyche >= 2) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.BREATHING_CLOSE.get(), SoundSource.AMBIENT, 0.65f, 0.5f);
        }
        if (psyche >= 3) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.DOOR_CREAK.get(), SoundSource.AMBIENT, 0.75f, 0.5f);
            player.m_213846_(Component.m_237113_("§8§o...don't wake up..."));
        }
        if (psyche >= 4) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.STINGER_3.get(), SoundSource.AMBIENT, 0.6f, 0.7f);
            player.m_213846_(Component.m_237113_("§4§lit is inside your sleep."));
        }
    }

    // ──────────────────────────────────────────────────────────────
    // DEATH SCRIPTS
    // ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // Only player deaths are handled; other living entities dying pass straight through.
        if (!(event.getEntity() instanceof Player player)) return;
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        int psyche = PsycheEvents.psycheLevel;
        // Messages dépendant du niveau d'aliéna
        String[] deathLines = {
            "§8[system] player connection interrupted.",
            "§8it let you die. on purpose.",
            "§8this is not how it ends.",
            "§7§oyou will be back. so will it.",
            "§4it is waiting at the respawn point.",
            "§8§oyou know it didn't let go."
        };
        if (psyche >= 1) {
            // The pool grows with the level: psyche 1 draws from the first three lines, 2 from
            // four, 3 from five, and 4 or more from all six, with the min keeping the bound inside
            // the array.
            player.m_213846_(Component.m_237113_(deathLines[rand.nextInt(Math.min(psyche + 2, deathLines.length))]));
        }
        // Plays on every player death, even at level 0 when no line is sent.
        level.m_5594_(null, player.m_20183_(),
                ModSounds.STINGER_1.get(), SoundSource.AMBIENT, 1.0f, 0.5f);
    }
}
