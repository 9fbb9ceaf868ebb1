// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * The factory is null, so creating a player from this type throws here, while the game's
     * create gives null.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6f, 1.8f, "minecraft:player");

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /** create */
    public T m_20615_(Level level) { return factory.create(this, level); }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    @Override
    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /**
     * Keeps only the factory and size, dropping the category, tracking range and fire immunity
     * that the game's builder keeps.
     */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) { return this; }

        /** fireImmune */
        public Builder<T> m_20719_() { return this; }

        /** build */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, id); }
    }
}
