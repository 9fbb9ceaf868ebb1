// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
}
