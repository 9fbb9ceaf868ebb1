// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); }

    /** scale */
    protected void m_7546_(T entity, PoseStack stack, float partialTick) {}

    /** render: scales the pose and binds the texture (no model is drawn), and says so. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight) {
        m_7546_(entity, stack, partialTick);
        ResourceLocation texture = m_5478_(entity);
        // Read only so that a missing texture throws, while the game draws its missing-texture
        // pattern.
        GuiGraphics.texture(texture);
        Main.show("render", entity.getType() + " texture=" + texture + " scale=" + stack
            + String.format(" light=0x%X", packedLight) + (entity.m_20145_() ? " invisible" : " visible"));
    }
}
