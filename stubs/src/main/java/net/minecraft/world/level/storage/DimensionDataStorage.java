// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** Keeps each SavedData by name; saving writes the dirty ones to &lt;folder&gt;/&lt;name&gt;.dat. */
public class DimensionDataStorage {
    private final File folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File folder) { this.folder = folder; }

    /** computeIfAbsent: the kept one, else the one in the file, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            File file = file(n);
            try {
                return file.isFile() ? load.apply(CompoundTag.read(file)) : create.get();
            } catch (IOException e) {
                // Unlike here, Minecraft logs a failed read and makes new data instead.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (!entry.getValue().isDirty()) continue;
            entry.getValue().m_7176_(new CompoundTag()).write(file(entry.getKey()));
            entry.getValue().setClean();
        }
    }

    private File file(String name) { return new File(folder, name + ".dat"); }
}
