/*
 * Sets up the mod at load: the constructor attaches the entity and sound registries and an
 * attribute listener to the mod event bus, then puts four game event handlers and this instance on
 * the Forge bus. The watcher's attributes are supplied when the mod bus fires attribute creation,
 * and commands are added when the Forge bus fires command registration.
 */
package com.bridaria.agnosophobia;

import com.bridaria.agnosophobia.command.AgnCommand;
import com.bridaria.agnosophobia.entity.WatcherEntity;
import com.bridaria.agnosophobia.events.PresenceTracker;
import com.bridaria.agnosophobia.events.PsycheEvents;
import com.bridaria.agnosophobia.events.ScriptEvents;
import com.bridaria.agnosophobia.events.WorldCorruptionSystem;
import com.bridaria.agnosophobia.init.ModEntities;
import com.bridaria.agnosophobia.init.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point under MOD_ID, the id that ClientEventHandler's subscriber binds to.
 */
@Mod(Agnosophobia.MOD_ID)
public class Agnosophobia {
    public static final String MOD_ID = "agnosophobia";

    public Agnosophobia() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.ENTITIES.register(bus);
        ModSounds.SOUNDS.register(bus);

        bus.addListener(this::registerAttributes);

        MinecraftForge.EVENT_BUS.register(new PsycheEvents());
        MinecraftForge.EVENT_BUS.register(new ScriptEvents());
        MinecraftForge.EVENT_BUS.register(new WorldCorruptionSystem());
        MinecraftForge.EVENT_BUS.register(new PresenceTracker());
        // Registering this instance lets onRegisterCommands, marked @SubscribeEvent, receive Forge
        // bus events; registerAttributes is attached to the mod bus separately through
        // addListener.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // WATCHER.get() relies on the entity registry attached to the mod bus in the constructor.
        event.put(ModEntities.WATCHER.get(), WatcherEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        AgnCommand.register(event.getDispatcher());
    }
}
