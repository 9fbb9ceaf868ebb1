// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.sounds;

import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The client's sounds: each goes through PlaySoundEvent, and plays only if its sounds.json names it. */
public class SoundManager {
    private static final Map<String, Set<String>> NAMED = new HashMap<>();
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play */
    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance kept = event.getSound();
        if (kept == null) {
            Main.show("music", "suppressed " + sound.m_7904_());
        } else if (!named(kept.m_7904_())) {
            Main.show("music", "not in sounds.json: " + kept.m_7904_());
        } else {
            // Stays listed until stopped, while the game drops a sound once it ends.
            playing.add(kept);
            Main.show("music", "play " + kept.m_7904_());
        }
    }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) Main.show("music", "stop " + sound.m_7904_());
    }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    public List<SoundInstance> playing() { return playing; }

    /** The game's own sounds are all there; a mod's are those its sounds.json names. */
    private static boolean named(ResourceLocation sound) {
        // Every minecraft sound counts as known here, while the game checks those against its
        // sounds.json too.
        if (sound.getNamespace().equals("minecraft")) return true;
        return NAMED.computeIfAbsent(sound.getNamespace(), SoundManager::readSoundsJson).contains(sound.getPath());
    }

    private static Set<String> readSoundsJson(String namespace) {
        Set<String> names = new HashSet<>();
        try (InputStream in = SoundManager.class.getResourceAsStream("/assets/" + namespace + "/sounds.json")) {
            if (in == null) return names;
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\\{").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) names.add(m.group(1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }
}
