/*
 * Runs an escalating horror layer on each player's end-of-tick event. Each pass reads light, time
 * of day, health and height, then makes independent random rolls. A roll can play a sound, send a
 * chat line, apply a mob effect, deal a little damage or, on the owner's own screen, trigger a
 * FlashRenderer effect. The shared static psycheLevel sets how many tier blocks run, and each
 * block ends in an early return, so a higher level keeps all lower-tier events and adds its own.
 * Nearly every roll is a one-in-n chance, rand.nextInt(n) == 0, taken only when the tick value is
 * a multiple of 20.
 */
package com.bridaria.agnosophobia.events;

import com.bridaria.agnosophobia.client.FlashRenderer;
import com.bridaria.agnosophobia.init.ModSounds;

import java.time.LocalTime;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Instance subscriber: onPlayerTick is not static, so an instance must be registered on the event
 * bus. The random generator belongs to that instance, while the level and the on/off switch are
 * static and shared by all.
 */
public class PsycheEvents {

    /**
     * Shared by every player and every instance, and read once per tick into tier. At 0 only tier
     * 0 runs, while 1 through 4 add tiers cumulatively. Any value above 4 behaves like 4, and any
     * negative value behaves like 0.
     */
    public static int psycheLevel = 0;
    /**
     * When false, onPlayerTick returns before any roll, which halts every event without touching
     * psycheLevel.
     */
    public static boolean enabled  = true;

    /**
     * Numbers are drawn only on ticks that pass the modulo gate. They are also drawn only for
     * conditions whose earlier operands are true, because && short-circuits before rand.nextInt is
     * reached.
     */
    private final Random rand = new Random();

    /**
     * Each pool is picked from with rand.nextInt(pool.length), so every entry is equally likely,
     * and an empty pool would make nextInt throw. The leading § sequences are kept inside the text
     * sent to chat.
     */
    private static final String[] SYS_EARLY = {
        "§8[system] initializing...",
        "§8[system] world data loaded.",
        "§8[system] no anomalies detected.",
        "§8[system] session active."
    };

    /**
     * Drawn from tier 1 onward on a one-in-350 roll, at any time of day.
     */
    private static final String[] SYS_MID = {
        "§8[warn] entity count: +1 unexpected",
        "§8[warn] chunk mismatch at origin",
        "§8[warn] unregistered sound source active",
        "§8[info] session logging: disabled",
        "§8[error] renderer: unknown texture slot 31",
        "§8[warn] player position: unverified",
        "§8[info] psyche_level=§f?"
    };

    /**
     * Only tier 4 draws from this pool, on a one-in-130 roll.
     */
    private static final String[] SYS_LATE = {
        "§f§l[error] cannot locate player in world data",
        "§f§l[warn] entity 'observer': state = APPROACHING",
        "§4§l[fatal] NullPointerException: reality.getLayer(0)",
        "§4§l[error] file corruption detected",
        "§4§l[warn] session timer: INVALID"
    };

    /**
     * At tier 1 a whisper line follows one in three night whisper sounds, and also appears on its
     * own by day.
     */
    private static final String[] WHISPERS = {
        "§8§o...come here...",
        "§8§o...don't look...",
        "§8§o...shh...",
        "§8§o...it's close...",
        "§8§o...don't breathe...",
        "§8§o...behind you...",
        "§8§o...help...",
        "§8§o...not real...",
        "§8§o...or is it?",
        "§8§o...i see you...",
        "§8§o...turn it off...",
        "§8§o...watching...",
        "§8§o...too late...",
        "§8§o...it's already here...",
        "§8§o...don't name it...",
        "§8§o...silence..."
    };

    /**
     * Tier 2 pool, one-in-280 roll regardless of light or time.
     */
    private static final String[] DIRECT_LOW = {
        "§7do you hear that?",
        "§7something is outside.",
        "§7the lights in your room. are they all on?",
        "§7you've been here before.",
        "§7check behind you."
    };

    /**
     * Tier 3 pool, one-in-170 roll regardless of light or time.
     */
    private static final String[] DIRECT_HIGH = {
        "§f§lhow long have you been sitting there?",
        "§f§lsomething is in the hallway.",
        "§f§ldon't breathe.",
        "§f§lyour name is not in the file. and yet it knows it.",
        "§f§lthe session started hours ago. you thought it was minutes.",
        "§f§lit is standing behind your chair."
    };

    /**
     * Used by the one-in-110 tier 4 roll and again by the combined burst, so two CRITICAL lines
     * can land in one tick.
     */
    private static final String[] CRITICAL = {
        "§4§lNULL",
        "§4§lIT FOUND THE EXIT.",
        "§4§l[DATA CORRUPTED]",
        "§4§lCLOSE THE GAME. IT WILL STILL BE THERE.",
        "§4§lY O U   S H O U L D   N O T   B E   H E R E",
        "§4§li\u0300\u0301t\u0300 is\u0300 he\u0301re\u0300"
    };

    /**
     * Runs once per player per tick. Most checks fire only when gameTick is a multiple of 20, so
     * each one-in-n roll averages once per 20·n ticks. For example, one in 700 comes to about once
     * every 14000 ticks. The checks are independent, so several can fire on the same tick.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!enabled) return;
        // PlayerTickEvent is posted in both the START and END phases, and without this filter
        // every roll would be taken twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level   = player.m_9236_();
        // While the level's f_46443_ flag is set, nothing below runs, so the effects come from a
        // single side.
        if (level.f_46443_) return;

        // Every gate below tests this value. On a tick that is not a multiple of 20 (or of 200 for
        // one roll), every condition is false and no random number is drawn.
        long gameTick = level.m_46467_();

        // Light at the player's block position feeds two thresholds: below 8 is dark and below 4
        // is very dark. As a result, isPDark always implies isDark.
        int  light       = level.m_46803_(player.m_20183_());
        boolean isNight  = level.m_46462_();
        // Exactly one of isDay and isNight is true, and conditions that test neither can fire at
        // any time.
        boolean isDay    = !isNight;
        boolean isDark   = light < 8;
        boolean isPDark  = light < 4;
        double  hp       = player.m_21223_();
        double  maxHp    = player.m_21233_();
        // Thresholds are fractions of the current maximum. With a maximum of 20, lowHp means below
        // 8 and critHp below 4, and critHp always implies lowHp.
        boolean lowHp    = hp < maxHp * 0.4;
        boolean critHp   = hp < maxHp * 0.2;
        double  playerY  = player.m_20186_();
        // Below Y 30 is deep and below 55 is subterr, so deep implies subterr. For example, Y = 40
        // counts as subterr only.
        boolean deep     = playerY < 30;
        boolean subterr  = playerY < 55;
        // Copied once, so a change to psycheLevel during this call cannot split the tick across
        // tiers.
        int     tier     = psycheLevel;
        // The flashes draw on this game's own screen: only the player it belongs to (the
        // single-player owner) gets them, and a dedicated server never calls the renderer.
        boolean ownScreen = player.m_20194_().m_7779_(player.m_36316_());

        // ── TIER 0 — sistema + sonido ambiental ─────────────────────────────
        if (gameTick % 20L == 0 && rand.nextInt(700) == 0)
            msg(player, SYS_EARLY[rand.nextInt(SYS_EARLY.length)]);
        // Tier 0 still runs at psycheLevel 0, and these rolls ignore light and time of day.
        if (gameTick % 20L == 0 && rand.nextInt(600) == 0)
            sound(level, player, ModSounds.TINNITUS.get(), 0.4f, 1f);
        if (gameTick % 20L == 0 && rand.nextInt(900) == 0)
            sound(level, player, ModSounds.KNOCK_WALL.get(), 0.25f, 0.7f);

        // This early return ends the tick at level 0. The later gates work the same way, so tiers
        // stack rather than replace each other.
        if (tier < 1) return;

        // ── TIER 1 ──────────────────────────────────────────────────────────
        if (gameTick % 20L == 0 && isNight && rand.nextInt(150) == 0) {
            // Pitch ranges from 0.7 to just under 1.1, because nextFloat returns values in [0, 1).
            sound(level, player, ModSounds.WHISPER_1.get(), 0.35f, 0.7f + rand.nextFloat() * 0.4f);
            // This is a second, nested roll, so the chat line follows one in three sounds, about
            // one in 450 night rolls overall.
            if (rand.nextInt(3) == 0) msg(player, WHISPERS[rand.nextInt(WHISPERS.length)]);
        }
        if (gameTick % 20L == 0 && isDay && rand.nextInt(800) == 0)
            msg(player, WHISPERS[rand.nextInt(WHISPERS.length)]);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(200) == 0)
            sound(level, player, ModSounds.KNOCK_WALL.get(), 0.55f, 0.5f + rand.nextFloat() * 0.3f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(260) == 0)
            sound(level, player, ModSounds.KNOCK_FLOOR.get(), 0.5f, 0.4f);
        if (gameTick % 20L == 0 && rand.nextInt(350) == 0)
            msg(player, SYS_MID[rand.nextInt(SYS_MID.length)]);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(220) == 0)
            sound(level, player, ModSounds.DRONE_LOW.get(), 0.4f, 0.9f);
        // Effects are built with a duration in ticks, an amplifier, and the ambient and particle
        // flags both false. Here that means 60 ticks at amplifier 0, the base level.
        if (gameTick % 20L == 0 && isDay && isDark && rand.nextInt(120) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
        if (gameTick % 20L == 0 && isNight && isDark && rand.nextInt(140) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 0, false, false));
        if (gameTick % 20L == 0 && isNight && rand.nextInt(400) == 0)
            sound(level, player, ModSounds.DOOR_CREAK.get(), 0.45f, 0.7f + rand.nextFloat() * 0.4f);
        if (gameTick % 20L == 0 && isDay && rand.nextInt(1200) == 0)
            sound(level, player, ModSounds.DOOR_CREAK.get(), 0.3f, 0.8f);
        // This roll has no time check, so an unlit spot can trigger it by day.
        if (gameTick % 20L == 0 && isPDark && rand.nextInt(250) == 0)
            sound(level, player, ModSounds.SCRATCH_WALL.get(), 0.55f, 0.65f);
        // Fires only below 40 percent health, and one in 70 makes it the likeliest tier 1 roll.
        if (gameTick % 20L == 0 && lowHp && rand.nextInt(70) == 0)
            sound(level, player, ModSounds.HEARTBEAT_FAST.get(), 0.9f, 1f);
        // Fires only below Y 55 and reuses the floor knock at a lower pitch than the night
        // version.
        if (gameTick % 20L == 0 && subterr && rand.nextInt(200) == 0)
            sound(level, player, ModSounds.KNOCK_FLOOR.get(), 0.6f, 0.35f);

        // Levels 0 and 1 stop here.
        if (tier < 2) return;

        // ── TIER 2 ──────────────────────────────────────────────────────────
        if (gameTick % 20L == 0 && rand.nextInt(280) == 0)
            msg(player, DIRECT_LOW[rand.nextInt(DIRECT_LOW.length)]);
        // Night-only rolls like this one never fire by day, because isNight is tested before the
        // random draw.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(160) == 0)
            sound(level, player, ModSounds.BREATHING_CLOSE.get(), 0.55f, 0.75f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(220) == 0)
            sound(level, player, ModSounds.WHISPER_CHOIR.get(), 0.45f, 0.85f);
        if (gameTick % 20L == 0 && isDay && rand.nextInt(400) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
        if (gameTick % 20L == 0 && isNight && rand.nextInt(200) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0, false, false));
        if (gameTick % 20L == 0 && isPDark && rand.nextInt(140) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 50, 0, false, false));
        if (gameTick % 20L == 0 && isNight && rand.nextInt(500) == 0)
            sound(level, player, ModSounds.VOICE_CHILD.get(), 0.45f, 0.85f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(420) == 0)
            sound(level, player, ModSounds.VOICE_DISTORTED.get(), 0.55f, 0.75f);
        // Pitch ranges from 1.0 to just under 1.5.
        if (gameTick % 20L == 0 && rand.nextInt(340) == 0) {
            sound(level, player, ModSounds.STATIC_LOOP.get(), 0.65f, 1f + rand.nextFloat() * 0.5f);
            // This same roll also triggers the screen static, so on the owner's screen the sound and
            // the visual always happen together.
            if (ownScreen) FlashRenderer.triggerStatic();
        }
        // m_36399_ gets 0.7 by night and 0.3 by day here, and 1.2 and 1.8 in the larger bursts of
        // tiers 3 and 4.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(220) == 0)
            player.m_36399_(0.7f);
        if (gameTick % 20L == 0 && isDay && rand.nextInt(600) == 0)
            player.m_36399_(0.3f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(300) == 0)
            sound(level, player, ModSounds.BREATHING_FAR.get(), 0.4f, 0.55f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(320) == 0)
            sound(level, player, ModSounds.FOOTSTEP_BEHIND.get(), 0.65f, 0.65f);
        if (gameTick % 20L == 0 && isDay && rand.nextInt(1400) == 0)
            sound(level, player, ModSounds.FOOTSTEP_BEHIND.get(), 0.5f, 0.9f);
        // Very-dark burst that combines a stinger, a 35-tick f_19610_ effect and, on the owner's
        // screen, triggerFlash(0.55f, 0xFFFFFF).
        if (gameTick % 20L == 0 && isPDark && rand.nextInt(380) == 0) {
            sound(level, player, ModSounds.STINGER_2.get(), 0.8f, 0.85f + rand.nextFloat() * 0.3f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 35, 0, false, false));
            if (ownScreen) FlashRenderer.triggerFlash(0.55f, 0xFFFFFF);
        }
        // Applies two effects together, and the first uses amplifier 1, one level above the base.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(450) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 0, false, false));
        }
        if (gameTick % 20L == 0 && isNight && rand.nextInt(550) == 0)
            sound(level, player, ModSounds.DEEP_RUMBLE.get(), 0.75f, 0.55f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(360) == 0)
            sound(level, player, ModSounds.WHISPER_2.get(), 0.45f, 0.65f);
        // Fires only below Y 30, and one in 110 makes it the likeliest tier 2 roll.
        if (gameTick % 20L == 0 && deep && rand.nextInt(110) == 0) {
            sound(level, player, ModSounds.DRONE_LOW.get(), 0.8f, 0.45f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0, false, false));
        }

        // Levels below 3 stop here.
        if (tier < 3) return;

        // ── TIER 3 ──────────────────────────────────────────────────────────
        if (gameTick % 20L == 0 && rand.nextInt(170) == 0)
            msg(player, DIRECT_HIGH[rand.nextInt(DIRECT_HIGH.length)]);
        // Tier 3 repeats the tier 2 f_19604_ effect by day with amplifier 1 and a 100-tick
        // duration.
        if (gameTick % 20L == 0 && isDay && rand.nextInt(350) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, false));
        // Without ownScreen the effect still applies; only the flash is skipped.
        if (gameTick % 20L == 0 && isDay && rand.nextInt(500) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 25, 0, false, false));
            if (ownScreen) FlashRenderer.triggerFlash(0.4f, 0);
        }
        if (gameTick % 20L == 0 && rand.nextInt(190) == 0)
            sound(level, player, ModSounds.HEARTBEAT_FAST.get(), 0.85f, 0.95f);
        if (gameTick % 20L == 0 && isNight && rand.nextInt(320) == 0)
            sound(level, player, ModSounds.STINGER_1.get(), 0.9f, 0.75f);
        // Both calls share one roll, so the flash and the sharp impact always arrive together on
        // the owner's screen.
        if (gameTick % 20L == 0 && isPDark && rand.nextInt(300) == 0) {
            if (ownScreen) FlashRenderer.triggerFlash(0.85f, 0xFFFFFF);
            sound(level, player, ModSounds.IMPACT_SHARP.get(), 0.9f, 0.85f);
        }
        // The random number is drawn even when ownScreen is false, in which case this roll does
        // nothing.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(420) == 0)
            if (ownScreen) FlashRenderer.triggerFlash(0.65f, 0xFF0000);
        if (gameTick % 20L == 0 && isDay && rand.nextInt(900) == 0)
            if (ownScreen) FlashRenderer.triggerFlash(0.3f, 0x880000);
        // Two whisper sounds play at once with different volumes and pitches.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(270) == 0) {
            sound(level, player, ModSounds.WHISPER_CHOIR.get(), 0.75f, 0.55f);
            sound(level, player, ModSounds.WHISPER_3.get(),     0.55f, 0.65f);
        }
        // Stacks three effects with amplifiers 0, 1 and 2, plus an m_36399_ call with 1.2, all
        // from one roll.
        if (gameTick % 20L == 0 && isPDark && rand.nextInt(210) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_,          100, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_,            80, 1, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,            70, 2, false, false));
            player.m_36399_(1.2f);
        }
        if (gameTick % 20L == 0 && isNight && rand.nextInt(370) == 0)
            sound(level, player, ModSounds.GLASS_CRACK.get(), 0.75f, 0.65f);
        // Deals 0.5 through the source returned by level.m_269111_().m_269425_(), and only in very
        // dark spots.
        if (gameTick % 20L == 0 && isPDark && rand.nextInt(330) == 0)
            player.m_6469_(level.m_269111_().m_269425_(), 0.5f);
        if (gameTick % 20L == 0 && rand.nextInt(210) == 0)
            msg(player, "§8[warn] entity 'observer': state = MOVING CLOSER");
        if (gameTick % 20L == 0 && isNight && rand.nextInt(300) == 0) {
            sound(level, player, ModSounds.IMPACT_BASS.get(), 1.1f, 0.65f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0, false, false));
        }
        if (gameTick % 20L == 0 && isNight && rand.nextInt(260) == 0) {
            sound(level, player, ModSounds.FOOTSTEP_BEHIND.get(), 0.75f, 0.55f);
            sound(level, player, ModSounds.FOOTSTEP_BEHIND.get(), 0.55f, 0.75f);
        }
        if (gameTick % 20L == 0 && rand.nextInt(170) == 0)
            sound(level, player, ModSounds.HEARTBEAT_SLOW.get(), 0.75f, 0.95f);
        // Fires only below 20 percent health. The name comes from m_7755_ as plain text, so a
        // player named P sees "P. don't die here."
        if (gameTick % 20L == 0 && critHp && rand.nextInt(90) == 0)
            msg(player, "§4§l" + player.m_7755_().getString() + ". don't die here.");
        if (gameTick % 20L == 0 && rand.nextInt(480) == 0) {
            // The player's name and a whisper sound share one roll.
            msg(player, "§8§o" + player.m_7755_().getString() + "...");
            sound(level, player, ModSounds.WHISPER_1.get(), 0.45f, 0.65f);
        }
        // Casting to int truncates toward zero, so x = -3.7 prints -3 and 12.9 prints 12.
        if (gameTick % 20L == 0 && isDay && rand.nextInt(600) == 0)
            msg(player, "§8[info] location: x=" + (int)player.m_20185_()
                    + " y=" + (int)player.m_20186_() + " z=" + (int)player.m_20189_()
                    + " — observed");

        // Levels below 4 stop here.
        if (tier < 4) return;

        // ── TIER 4 ──────────────────────────────────────────────────────────
        if (gameTick % 20L == 0 && rand.nextInt(110) == 0)
            msg(player, CRITICAL[rand.nextInt(CRITICAL.length)]);
        if (gameTick % 20L == 0 && rand.nextInt(130) == 0)
            msg(player, SYS_LATE[rand.nextInt(SYS_LATE.length)]);
        // The only roll gated on multiples of 200: one in three of those ticks comes to about once
        // per 600 ticks. That matches a one-in-30 roll on the 20-tick gate.
        if (gameTick % 200L == 0 && rand.nextInt(3) == 0)
            sound(level, player, ModSounds.DRONE_LOW.get(), 0.85f, 0.65f);
        if (gameTick % 20L == 0 && rand.nextInt(210) == 0)
            sound(level, player, ModSounds.STINGER_3.get(), 0.9f, 0.85f);
        // Night burst of two 90-tick effects and a loud, low stinger.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(320) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,   90, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_,  90, 0, false, false));
            sound(level, player, ModSounds.STINGER_1.get(), 1.1f, 0.55f);
        }
        // Daytime pairing of a 50-tick f_19610_ effect with a 0.7 black flash value on the owner's
        // screen.
        if (gameTick % 20L == 0 && isDay && rand.nextInt(600) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,   50, 0, false, false));
            if (ownScreen) FlashRenderer.triggerFlash(0.7f, 0);
        }
        // Both lines share one roll, so the double flash is always accompanied by the sharp
        // impact.
        if (gameTick % 20L == 0 && rand.nextInt(260) == 0) {
            if (ownScreen) FlashRenderer.triggerDoubleFlash();
            sound(level, player, ModSounds.IMPACT_SHARP.get(), 1.1f, 1f);
        }
        // A static visual and two sounds share this roll, separate from the tier 2 static roll,
        // which still runs.
        if (gameTick % 20L == 0 && rand.nextInt(190) == 0) {
            if (ownScreen) FlashRenderer.triggerStatic();
            sound(level, player, ModSounds.GLASS_CRACK.get(), 0.9f, 0.55f);
            sound(level, player, ModSounds.STATIC_LOOP.get(), 0.75f, 1f);
        }
        if (gameTick % 20L == 0 && isNight && rand.nextInt(370) == 0) {
            sound(level, player, ModSounds.VOICE_CHILD.get(),     0.75f, 0.75f);
            sound(level, player, ModSounds.WHISPER_CHOIR.get(),   0.65f, 0.65f);
        }
        if (gameTick % 20L == 0 && rand.nextInt(210) == 0) {
            sound(level, player, ModSounds.BREATHING_CLOSE.get(), 0.9f, 0.65f);
            sound(level, player, ModSounds.FOOTSTEP_BEHIND.get(), 0.85f, 0.55f);
        }
        // Damage is 1.0 by night and 0.5 by day from the same source as tier 3.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(260) == 0)
            player.m_6469_(level.m_269111_().m_269425_(), 1.0f);
        if (gameTick % 20L == 0 && isDay && rand.nextInt(500) == 0)
            player.m_6469_(level.m_269111_().m_269425_(), 0.5f);
        // The longest effect in the file, 180 ticks at amplifier 2.
        if (gameTick % 20L == 0 && isNight && rand.nextInt(210) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 180, 2, false, false));
        if (gameTick % 20L == 0 && isDay && rand.nextInt(380) == 0)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 1, false, false));
        // The same sound plays twice with different volume and pitch, so two scratches overlap.
        if (gameTick % 20L == 0 && rand.nextInt(190) == 0) {
            sound(level, player, ModSounds.SCRATCH_WALL.get(), 0.9f, 0.55f);
            sound(level, player, ModSounds.SCRATCH_WALL.get(), 0.75f, 0.85f);
        }
        // Two sounds and a 55-tick effect from one roll.
        if (gameTick % 20L == 0 && rand.nextInt(210) == 0) {
            sound(level, player, ModSounds.DEEP_RUMBLE.get(),  1.1f, 0.45f);
            sound(level, player, ModSounds.IMPACT_BASS.get(),   0.9f, 0.55f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 55, 1, false, false));
        }
        // Heaviest combined burst, with four effects, the largest m_36399_ value, a stinger, a red
        // flash and a CRITICAL line.
        if (gameTick % 20L == 0 && rand.nextInt(420) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,            55, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_,            90, 2, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_,          110, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_,            90, 2, false, false));
            player.m_36399_(1.8f);
            sound(level, player, ModSounds.STINGER_1.get(), 1.1f, 0.65f);
            if (ownScreen) FlashRenderer.triggerFlash(0.75f, 0xFF0000);
            // This line comes on top of the independent CRITICAL roll above.
            msg(player, CRITICAL[rand.nextInt(CRITICAL.length)]);
        }
        if (gameTick % 20L == 0 && rand.nextInt(650)  == 0)
            msg(player, "§7§oyes.");
        if (gameTick % 20L == 0 && rand.nextInt(750)  == 0)
            msg(player, "§7§o...");
        if (gameTick % 20L == 0 && rand.nextInt(850)  == 0)
            msg(player, "§8§o" + player.m_7755_().getString() + ".");
        // Coordinates truncate as in the tier 3 location message.
        if (gameTick % 20L == 0 && rand.nextInt(620)  == 0)
            msg(player, "§8[location] x=" + (int)player.m_20185_()
                    + " y=" + (int)player.m_20186_()
                    + " z=" + (int)player.m_20189_());
        if (gameTick % 20L == 0 && rand.nextInt(750)  == 0) {
            // Reads the wall clock of the machine running this code, not the in-game time.
            LocalTime t = LocalTime.now();
            // The hour is unpadded and the minute is padded by %02d, so hour 9 and minute 5 print
            // as 9:05.
            msg(player, "§8[clock] " + t.getHour() + ":"
                    + String.format("%02d", t.getMinute()) + " — it knows.");
        }
        // As with the other nested flash checks, the number is drawn even when ownScreen is false.
        if (gameTick % 20L == 0 && rand.nextInt(530)  == 0)
            if (ownScreen) FlashRenderer.triggerRapidFlash();
        if (gameTick % 20L == 0 && rand.nextInt(290)  == 0) {
            sound(level, player, ModSounds.WHISPER_3.get(), 0.65f, 0.65f);
            sound(level, player, ModSounds.WHISPER_1.get(), 0.45f, 0.95f);
        }
        // At one in 1100 this is one of the rarest rolls, pairing a discovery sting with a fixed
        // line.
        if (gameTick % 20L == 0 && rand.nextInt(1100) == 0) {
            sound(level, player, ModSounds.STING_DISCOVER.get(), 0.9f, 0.85f);
            msg(player, "§4[discovered] observer.dat — 1 file");
        }
        // Uses the strongest flash value apart from the final warning, with a loud, low bass
        // impact.
        if (gameTick % 20L == 0 && rand.nextInt(650) == 0) {
            if (ownScreen) FlashRenderer.triggerFlash(0.95f, 0x880000);
            sound(level, player, ModSounds.IMPACT_BASS.get(), 1.4f, 0.35f);
        }
        // Four layered sounds play in one tick from a single roll.
        if (gameTick % 20L == 0 && rand.nextInt(470)  == 0) {
            sound(level, player, ModSounds.DRONE_LOW.get(),  0.75f, 0.55f);
            sound(level, player, ModSounds.DRONE_HIGH.get(), 0.45f, 1.25f);
            sound(level, player, ModSounds.WHISPER_CHOIR.get(), 0.55f, 0.75f);
            sound(level, player, ModSounds.PRESSURE.get(),   0.65f, 0.95f);
        }
        // A close breath, a chat line and the static visual share this roll.
        if (gameTick % 20L == 0 && rand.nextInt(370)  == 0) {
            sound(level, player, ModSounds.BREATHING_CLOSE.get(), 1.1f, 0.55f);
            msg(player, "§4§l it's right here.");
            if (ownScreen) FlashRenderer.triggerStatic();
        }
        // A slow heartbeat comes with a 75-tick f_216964_ effect.
        if (gameTick % 20L == 0 && rand.nextInt(310)  == 0) {
            sound(level, player, ModSounds.HEARTBEAT_SLOW.get(), 1.1f, 0.65f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 75, 0, false, false));
        }
        // The rarest roll in the file, one in 1600, about once per 32000 ticks. It pairs a named
        // warning with a 1.0 red flash and the loudest stinger.
        if (gameTick % 20L == 0 && rand.nextInt(1600) == 0) {
            msg(player, "§4§l[warning] " + player.m_7755_().getString()
                    + " is no longer responding.");
            if (ownScreen) FlashRenderer.triggerFlash(1.0f, 0xFF0000);
            sound(level, player, ModSounds.STINGER_1.get(), 1.4f, 0.45f);
        }
    }

    /**
     * Plays at the player's block position in the AMBIENT category, passing volume and pitch
     * through unchanged, so callers choose them per event.
     */
    private void sound(Level level, Player player, SoundEvent se, float vol, float pitch) {
        level.m_5594_(null, player.m_20183_(), se, SoundSource.AMBIENT, vol, pitch);
    }

    /**
     * Wraps the raw string in a Component for this one player. Any § sequences are passed along
     * inside the text.
     */
    private void msg(Player player, String text) {
        player.m_213846_(Component.m_237113_(text));
    }
}
