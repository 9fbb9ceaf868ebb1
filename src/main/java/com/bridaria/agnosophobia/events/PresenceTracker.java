/*
 * Plays distance-tiered sounds to a player when a Watcher is nearby, checked on the server once
 * per second at the end of each player tick. The search box reaches 64 blocks around the player,
 * and the distance to the first Watcher found picks one of three zones, each with its own sound
 * and random chance.
 */
package com.bridaria.agnosophobia.events;

import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.init.ModSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * PresenceTracker
 *
 * Surveille la position du Watcher par rapport au joueur et joue
 * des sons de proximité progressifs.
 */
public class PresenceTracker {

    private final Random rand = new Random();
    private static final double[] PROXIMITY_ZONES = { 8.0, 16.0, 32.0 };

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        // Game time is shared by all players, so every player is checked on the same ticks, one in
        // twenty (one second at 20 ticks per second).
        if (level.m_46467_() % 20 != 0) return; // chaque seconde

        // Cherche un Watcher proche
        List<WatcherEntity> watchers = level.m_45976_(
                WatcherEntity.class,
                player.m_20191_().m_82400_(64)
        );
        if (watchers.isEmpty()) return;

        // The list comes back unsorted here, and only its first entry is measured.
        WatcherEntity watcher = watchers.get(0);
        // Distance decides the tier: below 8, below 16, below 32. At exactly 32 or beyond, though
        // still inside the 64 box, nothing plays.
        double dist = watcher.m_20270_(player);

        // Sons de proximité selon la distance
        if (dist < PROXIMITY_ZONES[0]) {
            // Très proche : souffle dans l'oreille
            if (rand.nextInt(60) == 0) {
                // With one check per second, a 1-in-60 roll fires about once a minute on average
                // while the Watcher stays within 8 blocks; the chat line always comes with the
                // sound.
                level.m_5594_(null, player.m_20183_(),
                        ModSounds.BREATHING_CLOSE.get(), SoundSource.HOSTILE, 1.0f, 0.5f);
                player.m_213846_(Component.m_237113_("§4§l он рядом."));
            }
        } else if (dist < PROXIMITY_ZONES[1]) {
            if (rand.nextInt(80) == 0) {
                level.m_5594_(null, player.m_20183_(),
                        ModSounds.PRESSURE.get(), SoundSource.AMBIENT, 0.7f, 0.7f);
            }
        } else if (dist < PROXIMITY_ZONES[2]) {
            if (rand.nextInt(100) == 0) {
                level.m_5594_(null, player.m_20183_(),
                        ModSounds.DRONE_LOW.get(), SoundSource.AMBIENT, 0.4f, 0.8f);
            }
        }
    }
}
