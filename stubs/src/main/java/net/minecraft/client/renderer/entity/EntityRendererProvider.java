// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * bakeLayer builds no model parts, while the game's bakes the layer's parts.
     */
    class Context {
        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) { return new ModelPart(layer); }
    }
}
