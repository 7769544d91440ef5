// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: an entity's synced values; a change calls onSyncedDataUpdated.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    // Ids continue from the nearest superclass that defined any.
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner; c != null; c = c.getSuperclass())
            if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
        // No upper limit here; the public class rejects ids above 254.
        LAST_ID.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /**
     * Overwrites silently; the public class throws on a duplicate id.
     */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key.id, value); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key.id); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (Objects.equals(values.get(key.id), value)) return;
        values.put(key.id, value);
        entity.m_7350_(key);
    }
}
