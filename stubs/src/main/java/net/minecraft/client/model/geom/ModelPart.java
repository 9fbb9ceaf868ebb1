// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.model.geom;

/** A baked model layer; no model is drawn by this stand-in. */
public record ModelPart(ModelLayerLocation layer) {
}
