/*
 * Picks and loops one background music track from night state and PsycheEvents.psycheLevel, adds a
 * low drone at night once that level reaches 3, and cancels vanilla music and ambient sounds as
 * they are requested. onClientTick drives it: every 60 ticks it works out the wanted track and
 * drone state, then switchTrack, startDrone and stopDrone change the shared static fields to
 * match. currentTrackId records which track is meant to play, so a matching track that is still
 * playing is left alone. With no world loaded, stopAll clears the state so the next world starts
 * fresh.
 */
package com.bridaria.agnosophobia.client;

import com.bridaria.agnosophobia.Agnosophobia;
import com.bridaria.agnosophobia.events.PsycheEvents;
import com.bridaria.agnosophobia.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Agnosophobia.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AmbientMusicManager {

    /**
     * Null until the first switch; a null track counts as not playing, so the first check always
     * starts one.
     */
    private static SimpleSoundInstance currentTrack = null;
    /**
     * Empty means no track is chosen; it never equals a real id, so the first check after stopAll
     * always switches.
     */
    private static String currentTrackId = "";
    /**
     * Starts at 0, so the first pre-decrement gives -1 and the first tick with a world runs a
     * check at once.
     */
    private static int trackCheckCooldown = 0;
    /**
     * Kept alongside droneInstance; stopDrone clears both, and the tick compares this flag with
     * the wanted state.
     */
    private static boolean droneActive = false;
    private static SimpleSoundInstance droneInstance = null;

    /**
     * Main tick — runs every client tick at the end.
     * Handles track selection, restarting stopped tracks, and the drone.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so the cooldown drops once per tick and not twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no level or player, sounds are stopped on every tick, so nothing carries over to
        // menus or into the next world.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            stopAll();
            return;
        }

        // Throttle to every 60 ticks (3 seconds) to avoid spam
        if (--trackCheckCooldown > 0) return;
        // After a check the counter restarts at 60; the next 59 ticks return early and the 60th
        // runs the check again.
        trackCheckCooldown = 60;

        boolean isNight = mc.f_91073_.m_46462_();
        int pl = PsycheEvents.psycheLevel;

        // ── Track selection ───────────────────────────
        String desired;
        // Night takes priority over psyche: night at level 1 gives night_theme, day at level 3
        // gives ambient_track_2, and night at level 0 falls through to ambient_track_1.
        if (isNight && pl >= 1) {
            desired = "night_theme";
        } else if (pl >= 2) {
            desired = "ambient_track_2";
        } else {
            desired = "ambient_track_1";
        }

        // A track that is still the wanted one but has stopped playing is started again, not only
        // a changed choice.
        if (!desired.equals(currentTrackId) || !isTrackPlaying()) {
            switchTrack(desired);
        }

        // ── Drone — only at night + high psyche ──────
        boolean wantDrone = isNight && pl >= 3;
        // Stopped by the sound engine (a sound reload): forgotten, so it starts again below.
        if (droneActive && !mc.m_91106_().m_120403_(droneInstance)) stopDrone();
        if (wantDrone && !droneActive) {
            startDrone();
        } else if (!wantDrone && droneActive) {
            stopDrone();
        }
    }

    /**
     * Suppress vanilla music and ambient sounds so our agnosophobia tracks are the only ones playing.
     */
    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        if (event.getSound() == null) return;
        String loc = event.getSound().m_7904_().toString();
        // The test is on the sound's location text; anything under the vanilla music or ambient
        // prefixes is replaced with null so it does not play, and every other sound passes.
        if (loc.startsWith("minecraft:music.") || loc.startsWith("minecraft:ambient.")) {
            event.setSound(null);
        }
    }

    // ── Track management ─────────────────────────────

    private static boolean isTrackPlaying() {
        if (currentTrack == null) return false;
        return Minecraft.m_91087_().m_91106_().m_120403_(currentTrack);
    }

    private static void switchTrack(String trackId) {
        Minecraft mc = Minecraft.m_91087_();

        // The menu score ends where the in-game music begins.
        AgnMenuScreen.stopMusic();

        // Stop current
        if (currentTrack != null) {
            // The old instance is stopped before the new one is built, so two tracks never
            // overlap.
            mc.m_91106_().m_120399_(currentTrack);
            currentTrack = null;
        }

        // Pick the registered SoundEvent for the track
        SoundEvent snd = switch (trackId) {
            case "night_theme" -> ModSounds.NIGHT_THEME.get();
            case "ambient_track_2" -> ModSounds.AMBIENT_TRACK_2.get();
            // The default branch covers ambient_track_1 and any id not listed above.
            default -> ModSounds.AMBIENT_TRACK_1.get();
        };

        // Looping at volume 0.45 and pitch 1.0, with no attenuation and placed relative to the
        // listener at 0,0,0, so it sounds the same wherever the player stands.
        currentTrack = new SimpleSoundInstance(
            snd.m_11660_(),
            SoundSource.MUSIC,
            0.45f, 1.0f,
            RandomSource.m_216327_(),
            true, // looping
            0,
            SoundInstance.Attenuation.NONE,
            0, 0, 0,
            true   // relative to listener
        );
        mc.m_91106_().m_120367_(currentTrack);
        currentTrackId = trackId;
    }

    // ── Drone ─────────────────────────────────────────

    private static void startDrone() {
        // Keeps a second drone from starting while one is still held.
        if (droneInstance != null) return;
        // Quieter (0.3) and lower-pitched (0.8) than the music, and played in the ambient
        // category.
        droneInstance = new SimpleSoundInstance(
            ModSounds.DRONE_LOW.get().m_11660_(),
            SoundSource.AMBIENT,
            0.3f, 0.8f,
            RandomSource.m_216327_(),
            true, 0,
            SoundInstance.Attenuation.NONE,
            0, 0, 0,
            true
        );
        Minecraft.m_91087_().m_91106_().m_120367_(droneInstance);
        droneActive = true;
    }

    private static void stopDrone() {
        if (droneInstance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(droneInstance);
            droneInstance = null;
        }
        droneActive = false;
    }

    public static void stopAll() {
        Minecraft mc = Minecraft.m_91087_();
        if (currentTrack != null) {
            mc.m_91106_().m_120399_(currentTrack);
            currentTrack = null;
            currentTrackId = "";
        }
        stopDrone();
    }
}
