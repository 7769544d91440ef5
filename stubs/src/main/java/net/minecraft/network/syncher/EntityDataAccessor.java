// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor: the id of one synced value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    final int id;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) { this.id = id; }

    @Override public boolean equals(Object o) { return o instanceof EntityDataAccessor<?> a && a.id == id; }
    @Override public int hashCode() { return id; }
}
