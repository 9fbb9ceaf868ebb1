// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.nbt;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Properties;

/** Keys and values, kept as text; a missing key reads as 0 or false. */
public class CompoundTag {
    /**
     * A key stored as another type makes its read throw NumberFormatException, while the game's
     * tag gives 0.
     */
    private final Properties values = new Properties();

    public int m_128451_(String key) { return Integer.parseInt(values.getProperty(key, "0")); }
    public long m_128454_(String key) { return Long.parseLong(values.getProperty(key, "0")); }
    public boolean m_128471_(String key) { return Boolean.parseBoolean(values.getProperty(key, "false")); }
    public void m_128405_(String key, int value) { values.setProperty(key, Integer.toString(value)); }
    public void m_128356_(String key, long value) { values.setProperty(key, Long.toString(value)); }
    public void m_128379_(String key, boolean value) { values.setProperty(key, Boolean.toString(value)); }

    public void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            values.store(out, null);
        }
    }

    /** The tag in the file, or an empty one where there is no file. */
    public static CompoundTag read(File file) throws IOException {
        CompoundTag tag = new CompoundTag();
        if (file.isFile()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                tag.values.load(in);
            }
        }
        return tag;
    }
}
