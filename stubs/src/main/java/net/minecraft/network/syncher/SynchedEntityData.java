// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /** defineId */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        // Ignores owner; the game numbers ids per class.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key, value) != null) throw new IllegalArgumentException("defined twice: " + key);
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("not defined: " + key);
        values.put(key, value);
    }
}
