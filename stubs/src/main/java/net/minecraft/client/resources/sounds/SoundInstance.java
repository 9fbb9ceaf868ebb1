// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    /** getLocation */
    ResourceLocation m_7904_();

    enum Attenuation { NONE, LINEAR }
}
