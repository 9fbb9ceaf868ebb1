// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

/** Who runs a command: a player, with its permission level. */
public class CommandSourceStack {
    private final Player player;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(Player player, ServerLevel level, int permission) {
        this.player = player;
        this.level = level;
        this.permission = permission;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permission >= level; }

    /** getLevel */
    public ServerLevel m_81372_() { return level; }

    /** sendSuccess: the reply comes to the player's chat. */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { player.m_213846_(message.get()); }
}
