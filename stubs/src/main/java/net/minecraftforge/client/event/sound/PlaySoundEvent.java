// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.eventbus.api.Event;

/** Posted before a sound plays; a listener may replace it, or set null so that nothing plays. */
public class PlaySoundEvent extends Event {
    private SoundInstance sound;

    public PlaySoundEvent(SoundInstance sound) { this.sound = sound; }

    public SoundInstance getSound() { return sound; }

    public void setSound(SoundInstance sound) { this.sound = sound; }
}
