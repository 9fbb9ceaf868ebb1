// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) { this.location = location; }

    @Override
    public String toString() { return location.toString(); }
}
