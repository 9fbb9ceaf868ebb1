// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    /**
     * The root is ignored, while the game's model builds its parts from it.
     */
    public HumanoidModel(ModelPart root) {}
}
