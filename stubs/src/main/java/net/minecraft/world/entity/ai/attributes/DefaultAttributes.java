// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

/** The attributes of each living entity type: the game's own, and those mods put while loading. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Only max health; the game's player has more.
        put(EntityType.PLAYER, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22265_());
    }

    public static void put(EntityType<?> type, AttributeSupplier attributes) { SUPPLIERS.put(type, attributes); }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("no attributes for entity type " + type);
        return supplier;
    }
}
