package com.bridaria.agnosophobia.entity;

import com.bridaria.agnosophobia.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * WatcherEntity — Le Guetteur
 *
 * Rôle   : Il surveille le joueur. Quand le joueur le regarde trop longtemps,
 *          il réapparaît derrière lui. Provoque une pression psychologique.
 *
 * Comportement :
 *  - N'existe que la nuit : disparaît dès que la nuit se termine
 *  - Si le joueur le regarde > 3 secondes → se téléporte dans son dos
 *  - Frappé par un joueur : ne subit rien et se téléporte dans son dos
 */
public class WatcherEntity extends Monster {

    /**
     * Rises by 1 per server tick while the player looks and falls by 2 per tick otherwise, never
     * below 0. Reaching 60 ticks (3 s at 20 ticks/s) triggers the teleport.
     */
    private int seenTimer   = 0;    // ticks pendant lesquels le joueur le regarde
    /**
     * Set to 200 after a gaze teleport and counted down once per tick, so gaze teleports are at
     * least 200 ticks (10 s) apart. Hits from a player ignore it.
     */
    private int vanishCooldown = 0;
    /**
     * Incremented on both sides before the client return. It starts at spawn, not at first
     * contact, so the first pulse falls on whichever multiple of 60 comes next.
     */
    private int phaseTimer  = 0;    // compte pour les comportements d'oppression
    /**
     * Kept per instance and not written to save data here, so the notice sound plays at most once
     * per loaded entity.
     */
    private boolean hasAppeared = false;

    /**
     * Flag the server writes every tick while a player is targeted, so clients can read whether it
     * is being looked at. Its default of false is registered in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> IS_SEEN =
            SynchedEntityData.m_135353_(WatcherEntity.class, EntityDataSerializers.f_135035_);

    public WatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
        this.m_20331_(false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_SEEN, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.5)); // déplacement lent
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 64f));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 999.0D)
            .m_22268_(Attributes.f_22281_, 0.0D)
            .m_22268_(Attributes.f_22279_, 0.22D)
            .m_22268_(Attributes.f_22277_, 96.0D)
            .m_22268_(Attributes.f_22284_, 20.0D)
            .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        phaseTimer++;
        // Everything below runs only on the server. The client only advances phaseTimer.
        if (this.m_9236_().f_46443_) return;

        // Disparaît dès qu'il ne fait plus nuit
        if (!this.m_9236_().m_46462_()) {
            // Removed as soon as it is no longer night, so it never lasts into the day.
            this.m_146870_();
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target instanceof Player player) {
            double dist = this.m_20270_(player);

            // Pression psychologique à courte portée
            if (dist < 20 && phaseTimer % 60 == 0) {
                applyPsychePressure(player);
            }

            // Détection de "regard" — joueur pointe vers le Watcher
            boolean playerLooking = isPlayerLookingAt(player);
            this.f_19804_.m_135381_(IS_SEEN, playerLooking);

            if (playerLooking) {
                seenTimer++;
                // Example: 60 consecutive looking ticks teleport it, provided the previous gaze
                // teleport was at least 200 ticks ago.
                if (seenTimer >= 60 && vanishCooldown == 0) {
                    // Téléportation vers derrière le joueur
                    teleportBehindPlayer(player);
                    seenTimer = 0;
                    vanishCooldown = 200;
                }
            } else {
                // Decays twice as fast as it builds: 40 ticks of looking are wiped by 20 ticks of
                // looking away.
                seenTimer = Math.max(0, seenTimer - 2);
            }

            // Only decremented while the target is a player, so without a target the cooldown
            // stays frozen.
            if (vanishCooldown > 0) vanishCooldown--;

            // Premier contact : son unique, une fois
            if (!hasAppeared && dist < 40) {
                hasAppeared = true;
                this.m_9236_().m_5594_(null, player.m_20183_(),
                        ModSounds.WATCHER_NOTICE.get(), SoundSource.HOSTILE, 0.8f, 0.9f);
            }
        }
    }

    private void applyPsychePressure(Player player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));
        // Amplifier 1 means effect level II. The durations (100, 80, 60 ticks) exceed the 60-tick
        // pulse, so the first two never lapse between pulses while the player stays in range.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
        // De très près : épuisement (faim) et respiration
        double dist = this.m_20270_(player);
        // Distance is measured again here. Under 8 blocks each pulse also adds 0.5 exhaustion and
        // plays the breathing sound.
        if (dist < 8) {
            player.m_36399_(0.5f);
            this.m_9236_().m_5594_(null, player.m_20183_(),
                    ModSounds.BREATHING_CLOSE.get(), SoundSource.HOSTILE, 0.9f, 0.8f);
        }
    }

    private boolean isPlayerLookingAt(Player player) {
        double dx = this.m_20185_() - player.m_20185_();
        double dy = (this.m_20186_() + this.m_20192_()) - player.m_20188_();
        double dz = this.m_20189_() - player.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Guards against dividing by a near-zero length when both points almost coincide.
        if (dist < 0.01) return false;

        // The direction becomes unit length, so with a unit look vector the dot product is the
        // cosine of the angle between them.
        dx /= dist; dy /= dist; dz /= dist;
        Vec3 look = player.m_20154_();
        double dot = look.f_82479_ * dx + look.f_82480_ * dy + look.f_82481_ * dz;
        // A cosine above 0.96 means the look is within roughly 16 degrees of the direction to the
        // entity.
        return dot > 0.96 && dist < 60; // regard assez direct dans les 60 blocs
    }

    private void teleportBehindPlayer(Player player) {
        // Offsets the player's yaw by 180 degrees to aim at the side opposite the one they face.
        double angle = Math.toRadians(player.m_146908_() + 180); // derrière
        // The distance behind the player is random, from 3 up to (but not including) 8 blocks.
        double dist = 3 + Math.random() * 5;
        double nx = player.m_20185_() - Math.sin(angle) * dist;
        double nz = player.m_20189_() + Math.cos(angle) * dist;
        BlockPos pos = BlockPos.m_274561_(nx, player.m_20186_(), nz);
        // S'assure que la position est valide
        for (int dy = 0; dy < 8; dy++) {
            BlockPos check = pos.m_6630_(dy);
            if (this.m_9236_().m_8055_(check).m_60795_() && this.m_9236_().m_8055_(check.m_7494_()).m_60795_()) {
                // X and Z keep their fractional values; only Y is snapped to the block found.
                this.m_6021_(nx, check.m_123342_(), nz);
                // Réapparition : petit explosion de bruit
                this.m_9236_().m_5594_(null, this.m_20183_(),
                        ModSounds.IMPACT_BASS.get(), SoundSource.HOSTILE, 1.2f, 0.5f);
                break;
            }
        }
    }

    @Override
    public boolean m_20145_() {
        // Invisible sans cible, ou quand la cible est à plus de 14 blocs
        // Only the server knows the target: on the client the nearest player stands in for it.
        LivingEntity target = this.m_9236_().f_46443_ ? this.m_9236_().m_45930_(this, -1) : this.m_5448_();
        // With no target (no player, on the client) it always reports true.
        if (target == null) return true;
        double dist = this.m_20270_(target);
        // At exactly 14 blocks or closer it reports false.
        return dist > 14; // visible seulement à < 14 blocs
    }

    @Override public float m_213816_() { return 0.0F; }

    @Override protected boolean m_21527_() { return false; }

    @Override
    public boolean m_6469_(DamageSource src, float amount) {
        // Blessé par un joueur : ne subit rien et se téléporte
        if (src.m_7639_() instanceof Player player) {
            teleportBehindPlayer(player);
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.STATIC_LOOP.get(), SoundSource.HOSTILE, 1.0f, 1.5f);
            // Each player hit cancels the damage and teleports it, with no cooldown, so rapid hits
            // relocate it every time.
            return false; // aucun dégât
        }
        // Any other source deals 1% of its damage: a 10-point hit becomes 0.1.
        return super.m_6469_(src, amount * 0.01F); // résistant aux non-joueurs
    }

    @Nullable @Override protected SoundEvent m_7515_() {
        // 85% of the calls return null, so most ambient-sound chances stay silent.
        return Math.random() < 0.15 ? ModSounds.WATCHER_AMBIENT.get() : null;
    }
    @Override protected SoundEvent m_7975_(DamageSource src) {
        return ModSounds.STATIC_LOOP.get();
    }
    @Override protected SoundEvent m_5592_() { return ModSounds.WATCHER_DEATH.get(); }

    @Override protected float m_6121_() { return 0.4F; }

    @Override
    public int m_5792_() { return 1; }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {} // silencieux
}
