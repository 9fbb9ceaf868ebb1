// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDeathEvent extends Event {
    private final LivingEntity entity;

    /**
     * Source ignored, unlike Forge's getSource.
     */
    public LivingDeathEvent(LivingEntity entity, DamageSource source) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }
}
