// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> fillers = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        fillers.add(() -> {
            I value = supplier.get();
            registry.register(object.getId(), value);
            object.value = value;
        });
        return object;
    }

    /** The entries are made and filled when the registry event for this registry is posted on the bus. */
    public void register(IEventBus bus) {
        // A second call adds a second listener here; Forge refuses it.
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) fillers.forEach(Runnable::run);
        });
    }
}
