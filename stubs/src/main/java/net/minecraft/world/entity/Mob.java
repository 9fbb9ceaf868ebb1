// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    /** goalSelector, targetSelector */
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    /** registerGoals */
    protected void m_8099_() {}

    /** getTarget */
    public LivingEntity m_5448_() { return target; }

    /** setTarget */
    public void m_6710_(LivingEntity target) { this.target = target; }

    /** getAmbientSound */
    protected SoundEvent m_7515_() { return null; }

    /** isSunBurnTick */
    protected boolean m_21527_() { return false; }

    /** getMaxSpawnClusterSize */
    public int m_5792_() { return 4; }

    /** tick: every 80 ticks the mob may make its ambient sound. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Every 80 ticks; the game's ambient timing is random.
        if (f_19797_ % 80 == 0) playSound(m_7515_());
    }
}
