// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }

    /** getLocation */
    public ResourceLocation m_11660_() { return location; }
}
