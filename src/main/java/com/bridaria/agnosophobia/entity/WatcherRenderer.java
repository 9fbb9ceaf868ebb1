/*
 * Draws the Watcher on the client as a stretched humanoid with one fixed texture, no shadow, and
 * full brightness whatever the surrounding light. The scale hook reshapes the model, and the
 * render override then hands drawing to the humanoid renderer with a replaced light value.
 */
package com.bridaria.agnosophobia.entity;

import com.bridaria.agnosophobia.Agnosophobia;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WatcherRenderer extends HumanoidMobRenderer<WatcherEntity, HumanoidModel<WatcherEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(Agnosophobia.MOD_ID, "textures/entity/watcher.png");

    public WatcherRenderer(EntityRendererProvider.Context ctx) {
        // The trailing 0.0f is the shadow radius, so nothing is cast beneath the entity.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(WatcherEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(WatcherEntity entity, PoseStack stack, float pt) {
        // Plus étroit, plus grand, avec une légère oscillation en hauteur
        float sway = Mth.m_14031_(entity.f_19797_ * 0.04f) * 0.015f;
        // Width and depth shrink to 0.85 while height is 1.25 plus a sine sway of at most 0.015,
        // so height ranges from 1.235 to 1.265 and one full cycle lasts about 157 ticks (2π /
        // 0.04).
        stack.m_85841_(0.85f, 1.25f + sway, 0.85f);
    }

    /**
     * The incoming packedLight is discarded in favour of 0xF000F0, the packed maximum for both
     * block and sky light.
     */
    @Override
    public void m_7392_(WatcherEntity entity, float yaw, float partialTick,
                       PoseStack stack, MultiBufferSource buffer, int packedLight) {
        // Force la luminosité maximale : l'entité doit être visible dans le noir
        super.m_7392_(entity, yaw, partialTick, stack, buffer, 0xF000F0);
    }
}
