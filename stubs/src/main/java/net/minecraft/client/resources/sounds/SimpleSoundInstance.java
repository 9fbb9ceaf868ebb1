// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;

    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch,
                               RandomSource random, boolean looping, int delay, Attenuation attenuation,
                               double x, double y, double z, boolean relative) {
        // Keeps only the location, while the game also keeps volume, pitch, looping and position.
        this.location = location;
    }

    @Override
    public ResourceLocation m_7904_() { return location; }
}
