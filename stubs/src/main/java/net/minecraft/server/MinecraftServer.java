// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

/** The server inside the client (single player), in a world made with cheats allowed. */
public class MinecraftServer {
    private final GameProfile owner;

    public MinecraftServer(GameProfile owner) { this.owner = owner; }

    /** isSingleplayerOwner */
    public boolean m_7779_(GameProfile profile) { return owner.equals(profile); }

    /** The owner may run every command, any other player only those open to all. */
    public int permissionLevel(GameProfile profile) { return m_7779_(profile) ? 4 : 0; }
}
