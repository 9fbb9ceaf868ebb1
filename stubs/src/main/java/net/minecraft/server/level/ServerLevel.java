// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.server.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.io.File;
import java.io.IOException;

/** The server's overworld, kept in a world folder: its times in level.dat, its SavedData under data/. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final File folder;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, File folder) throws IOException {
        super(false);
        this.server = server;
        this.folder = folder;
        dataStorage = new DimensionDataStorage(new File(folder, "data"));
        CompoundTag times = CompoundTag.read(new File(folder, "level.dat"));
        gameTime = times.m_128454_("gameTime");
        dayTime = times.m_128454_("dayTime");
    }

    /** getServer */
    public MinecraftServer m_7654_() { return server; }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    public void save() throws IOException {
        dataStorage.save();
        CompoundTag times = new CompoundTag();
        times.m_128356_("gameTime", gameTime);
        times.m_128356_("dayTime", dayTime);
        times.write(new File(folder, "level.dat"));
    }
}
