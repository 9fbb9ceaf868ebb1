// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * No check; the game rejects invalid characters.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
