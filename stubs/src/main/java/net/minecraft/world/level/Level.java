// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.level;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The overworld: every block is air but those a test sets solid, and the light at the player is a set value. */
public class Level {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));

    /** isClientSide */
    public final boolean f_46443_;
    protected long gameTime;
    protected long dayTime;
    private int light = 15;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Set<BlockPos> solid = new HashSet<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    /** getGameTime, getDayTime */
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    /** isNight: day time 13000 to 22999 of each day. */
    public boolean m_46462_() {
        // This window is fixed and weather never shifts it, while the game works out night from
        // how dark the sky is, which rain and thunder also raise.
        long t = dayTime % 24000L;
        return t >= 13000L && t < 23000L;
    }

    /** getMaxLocalRawBrightness */
    public int m_46803_(BlockPos pos) { return light; }

    public void setLight(int light) { this.light = light; }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Main.show("sound", sound.m_11660_() + " " + source.name().toLowerCase() + " at " + pos
            + String.format(" vol=%.2f pitch=%.2f", volume, pitch));
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return f_46428_; }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) { return solid.contains(pos) ? BlockState.STONE : BlockState.AIR; }

    public void setSolid(BlockPos pos) { solid.add(pos); }

    /** players */
    public List<Player> m_6907_() { return players; }

    /** getNearestPlayer: within the distance, or anywhere when it is negative. */
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance;
        for (Player player : players) {
            double d = player.m_20270_(entity);
            // Using <= lets a player exactly at the distance count, and a later player at equal
            // range wins; the game uses strict <, so the first stays.
            if (d <= best) {
                nearest = player;
                best = d;
            }
        }
        return nearest;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        // This always returns true and can list the same entity twice, while the game refuses an
        // entity whose UUID is already present and returns false.
        entities.add(entity);
        Main.show("entity", "added " + entity.getType() + String.format(" at %.1f %.1f %.1f",
            entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) Main.show("entity", "removed " + entity.getType());
    }

    public List<Entity> entities() { return entities; }

    /** damageSources */
    public DamageSources m_269111_() { return damageSources; }
}
