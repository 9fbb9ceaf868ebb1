// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    /** Fails until the registry event has filled it. */
    @Override
    public T get() {
        // Forge throws NullPointerException here instead.
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() { return id; }
}
