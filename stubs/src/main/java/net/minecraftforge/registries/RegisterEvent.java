// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once for each registry, while the game loads. */
public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public ForgeRegistry<?> getRegistry() { return registry; }
}
