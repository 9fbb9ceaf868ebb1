// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.resources;

/** A key is the same key only as the same object, as the mod compares it. */
public class ResourceKey<T> {
    public ResourceKey(ResourceLocation location) {}
}
