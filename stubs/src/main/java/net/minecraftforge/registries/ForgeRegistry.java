// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public void register(ResourceLocation name, T value) {
        if (entries.putIfAbsent(name, value) != null) throw new IllegalStateException("registered twice: " + name);
    }

    public T getValue(ResourceLocation name) { return entries.get(name); }

    public Map<ResourceLocation, T> entries() { return entries; }
}
