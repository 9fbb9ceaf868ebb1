// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    /** The context of the mod being constructed. */
    public static FMLJavaModLoadingContext get() { return current; }

    public static void begin(IEventBus modEventBus) { current = new FMLJavaModLoadingContext(modEventBus); }

    public IEventBus getModEventBus() { return modEventBus; }
}
