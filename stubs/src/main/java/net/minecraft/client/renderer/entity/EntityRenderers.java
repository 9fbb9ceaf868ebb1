// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

/** The renderer named for each entity type; each is made once, with a Context, when first needed. */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static void register(EntityType<?> type, EntityRendererProvider<?> provider) { PROVIDERS.put(type, provider); }

    @SuppressWarnings("unchecked")
    public static void render(Entity entity, int packedLight) {
        EntityRendererProvider<?> provider = PROVIDERS.get(entity.getType());
        if (provider == null) return;
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) RENDERERS.computeIfAbsent(entity.getType(),
            t -> provider.create(new EntityRendererProvider.Context()));
        renderer.m_7392_(entity, entity.m_146908_(), 0.0F, new PoseStack(), new MultiBufferSource() {}, packedLight);
    }
}
