// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.ChatFormatting;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /** getGameProfile */
    public GameProfile m_36316_() { return new GameProfile(name); }

    /** sendSystemMessage: a line in the chat, shown without its formatting codes. */
    public void m_213846_(Component message) {
        for (String line : ChatFormatting.strip(message.getString()).split("\n")) Main.show("chat", line);
    }

    /** causeFoodExhaustion */
    public void m_36399_(float exhaustion) { Main.show("exhaustion", name + String.format(" %.1f", exhaustion)); }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public float m_20192_() { return 1.62f; }

    /** The player respawns where it died, at full health. */
    @Override
    public void die(DamageSource source) {
        super.die(source);
        setHealth(m_21233_());
    }
}
