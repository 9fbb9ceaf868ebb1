/*
 * Declares the mod's sound events in one deferred register, SOUNDS. Each field is a handle that
 * resolves only after SOUNDS is attached and registration has run, which is why callers such as
 * WorldCorruptionSystem read them with get() when playing. There, the dawn cue uses DRONE_LOW, a
 * watcher spawn uses PRESSURE and a psyche level-up uses STINGER_1.
 */
package com.bridaria.agnosophobia.init;

import com.bridaria.agnosophobia.Agnosophobia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Agnosophobia.MOD_ID);

    /**
     * Builds the id from the mod id and the given name, so each field's string is the path part of
     * its sound id. The supplier runs only when the register fires, not when the field is
     * initialised.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(
            new ResourceLocation(Agnosophobia.MOD_ID, name)));
    }

    // ── AMBIENT / ENVIRONMENT ──────────────────────────────────────────
    public static final RegistryObject<SoundEvent> DRONE_LOW          = reg("drone_low");
    /**
     * Each constant is created during class initialisation in declaration order, but it holds no
     * sound until registration has run, and calling get() earlier fails.
     */
    public static final RegistryObject<SoundEvent> DRONE_HIGH         = reg("drone_high");
    public static final RegistryObject<SoundEvent> STATIC_LOOP        = reg("static_loop");
    /**
     * Played at the target player's position each time spawnWatcher adds a watcher, at volume 0.4
     * and pitch 0.8.
     */
    public static final RegistryObject<SoundEvent> PRESSURE           = reg("pressure");
    public static final RegistryObject<SoundEvent> TINNITUS           = reg("tinnitus");
    public static final RegistryObject<SoundEvent> HEARTBEAT_SLOW     = reg("heartbeat_slow");
    public static final RegistryObject<SoundEvent> HEARTBEAT_FAST     = reg("heartbeat_fast");
    public static final RegistryObject<SoundEvent> BREATHING_CLOSE    = reg("breathing_close");
    public static final RegistryObject<SoundEvent> BREATHING_FAR      = reg("breathing_far");

    // ── VOICE / WHISPER ───────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> WHISPER_1          = reg("whisper_1");
    /**
     * Numbered variants are separate events with separate ids, rather than one event with several
     * sounds.
     */
    public static final RegistryObject<SoundEvent> WHISPER_2          = reg("whisper_2");
    public static final RegistryObject<SoundEvent> WHISPER_3          = reg("whisper_3");
    public static final RegistryObject<SoundEvent> WHISPER_CHOIR      = reg("whisper_choir");
    public static final RegistryObject<SoundEvent> VOICE_DISTORTED    = reg("voice_distorted");
    public static final RegistryObject<SoundEvent> VOICE_CHILD        = reg("voice_child");

    // ── IMPACTS / HITS ────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> IMPACT_BASS        = reg("impact_bass");
    public static final RegistryObject<SoundEvent> IMPACT_SHARP       = reg("impact_sharp");
    /**
     * Played for every player on each psyche level-up, at volume 0.8 and pitch 0.6, whether or not
     * that level has a chat line.
     */
    public static final RegistryObject<SoundEvent> STINGER_1          = reg("stinger_1");
    public static final RegistryObject<SoundEvent> STINGER_2          = reg("stinger_2");
    public static final RegistryObject<SoundEvent> STINGER_3          = reg("stinger_3");

    // ── NEARBY / PROXIMITY ────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> KNOCK_WALL         = reg("knock_wall");
    public static final RegistryObject<SoundEvent> KNOCK_FLOOR        = reg("knock_floor");
    public static final RegistryObject<SoundEvent> SCRATCH_WALL       = reg("scratch_wall");
    public static final RegistryObject<SoundEvent> DOOR_CREAK         = reg("door_creak");
    public static final RegistryObject<SoundEvent> FOOTSTEP_BEHIND    = reg("footstep_behind");
    public static final RegistryObject<SoundEvent> GLASS_CRACK        = reg("glass_crack");
    public static final RegistryObject<SoundEvent> DEEP_RUMBLE        = reg("deep_rumble");

    // ── MENU MUSIC ────────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> MENU_SCORE         = reg("menu_score");

    // ── TRACKS / STINGS ───────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> AMBIENT_TRACK_1    = reg("ambient_track_1");
    public static final RegistryObject<SoundEvent> AMBIENT_TRACK_2    = reg("ambient_track_2");
    public static final RegistryObject<SoundEvent> NIGHT_THEME        = reg("night_theme");
    public static final RegistryObject<SoundEvent> STING_DISCOVER     = reg("sting_discover");

    // ── WATCHER ENTITY ────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> WATCHER_AMBIENT    = reg("watcher_ambient");
    /**
     * These share the watcher_ prefix with the entity's registry name only by naming; nothing in
     * this register links them to the entity type.
     */
    public static final RegistryObject<SoundEvent> WATCHER_NOTICE     = reg("watcher_notice");
    public static final RegistryObject<SoundEvent> WATCHER_ATTACK     = reg("watcher_attack");
    public static final RegistryObject<SoundEvent> WATCHER_DEATH      = reg("watcher_death");
}
