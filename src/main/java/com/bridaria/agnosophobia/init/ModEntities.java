/*
 * Registers the watcher entity type in one deferred register, ENTITIES. WATCHER resolves only
 * after ENTITIES is attached and registration has run, and WorldCorruptionSystem.spawnWatcher
 * calls WATCHER.get() to create each watcher.
 */
package com.bridaria.agnosophobia.init;

import com.bridaria.agnosophobia.Agnosophobia;
import com.bridaria.agnosophobia.entity.WatcherEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Agnosophobia.MOD_ID);

    /**
     * The name "watcher" is both the registry key and, joined with the mod id, the string passed
     * to the final builder call.
     */
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER =
        ENTITIES.register("watcher", () ->
            EntityType.Builder.<WatcherEntity>m_20704_(WatcherEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6f, 1.95f)
                .m_20702_(64)
                .m_20719_()
                .m_20712_(new ResourceLocation(Agnosophobia.MOD_ID, "watcher").toString())
        );
}
