// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    /** getEntity */
    public Entity m_7639_() { return entity; }

    @Override
    public String toString() { return type; }
}
