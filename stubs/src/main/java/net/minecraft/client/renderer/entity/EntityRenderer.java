// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /**
     * render draws nothing here, while the game's draws the name tag when it is shown.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** render */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight) {}
}
