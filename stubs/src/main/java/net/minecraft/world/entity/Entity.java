// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean sprinting;
    private boolean removed;
    /** tickCount */
    public int f_19797_;
    /** noPhysics */
    public boolean f_19794_;
    /** entityData */
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    /** defineSynchedData */
    protected void m_8097_() {}

    public EntityType<?> getType() { return type; }

    /** level */
    public Level m_9236_() { return level; }

    /** getServer: none on the client's side. */
    public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.m_7654_() : null; }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** getBoundingBox */
    public AABB m_20191_() {
        double w = type.getWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getX, getY, getZ */
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    /** getEyeHeight */
    public float m_20192_() { return type.getHeight() * 0.85f; }

    /** getEyeY */
    public double m_20188_() { return y + m_20192_(); }

    /** getLookAngle: yaw 0 faces +z, yaw 90 faces -x; pitch is positive looking down. */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getYRot */
    public float m_146908_() { return yRot; }

    /** getXRot */
    public float m_146909_() { return xRot; }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    /** isSprinting */
    public boolean m_20142_() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        // Moves the entity in any level, while the game's teleportTo moves it only in a server
        // level and also takes its passengers along.
        m_7678_(x, y, z, yRot, xRot);
        Main.show("teleport", type + String.format(" to %.1f %.1f %.1f", x, y, z));
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {}

    /** isInvisible */
    public boolean m_20145_() { return false; }

    /** getVisualRotationYInDegrees */
    public float m_213816_() { return yRot; }

    /** tick */
    public void m_8119_() { f_19797_++; }

    /** getName */
    public Component m_7755_() { return Component.m_237113_(type.toString()); }

    /** hurt */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {}
}
