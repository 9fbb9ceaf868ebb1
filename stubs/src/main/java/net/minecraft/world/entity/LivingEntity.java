// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity;

import net.minecraft.client.main.Main;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;

    /** Fails, as in the game, when no attributes were put for the type. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = m_21233_();
    }

    /** getHealth */
    public float m_21223_() { return health; }

    /** getMaxHealth */
    public float m_21233_() { return (float) attributes.getValue(Attributes.f_22276_); }

    protected void setHealth(float health) { this.health = health; }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        Main.show("effect", m_7755_().getString() + " " + effect);
        return true;
    }

    /** getHurtSound */
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound */
    protected SoundEvent m_5592_() { return null; }

    /** getSoundVolume */
    protected float m_6121_() { return 1.0F; }

    /** hurt: lowers health; at 0 the entity dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor or invulnerability ticks; the game's hurt has both.
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        Main.show("damage", m_7755_().getString() + String.format(" %.2f %s health=%.2f", amount, source, health));
        if (health > 0) playSound(m_7975_(source));
        else die(source);
        return true;
    }

    public void die(DamageSource source) {
        health = 0;
        Main.show("death", m_7755_().getString() + " died (" + source + ")");
        playSound(m_5592_());
        // Unchecked; in Forge a cancelled death event stops the death.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        // Removed at once, with no death animation as in the game.
        m_146870_();
    }

    /** Plays the sound, if any, where this entity stands, at its own volume. */
    protected void playSound(SoundEvent sound) {
        if (sound != null) m_9236_().m_5594_(null, m_20183_(), sound, SoundSource.HOSTILE, m_6121_(), 1.0F);
    }
}
