// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: named NBT values; missing keys read as defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys iterate in insertion order here; the public CompoundTag keeps a hash map with no such
     * order.
     */
    private final Map<String, Tag> map = new LinkedHashMap<>();

    // A scalar: byte 1, int 3, long 4, float 5, double 6.
    private record Value(byte id, Object v) implements Tag {
        @Override public byte m_7060_() { return id; }
    }

    @Override public byte m_7060_() { return 10; }

    private void set(String k, int id, Object v) { map.put(k, new Value((byte) id, v)); }
    private Object get(String k) { return map.get(k) instanceof Value v ? v.v : null; }
    private Number num(String k) { return get(k) instanceof Number n ? n : 0; }

    public Tag m_128365_(String k, Tag t) { return map.put(k, t); }
    public void m_128379_(String k, boolean v) { set(k, 1, (byte) (v ? 1 : 0)); }
    public void putInt(String k, int v) { set(k, 3, v); }
    public void m_128356_(String k, long v) { set(k, 4, v); }
    public void m_128350_(String k, float v) { set(k, 5, v); }
    public void m_128347_(String k, double v) { set(k, 6, v); }

    public boolean m_128471_(String k) { return num(k).byteValue() != 0; }
    public int getInt(String k) { return num(k).intValue(); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public float m_128457_(String k) { return num(k).floatValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String k, int type) {
        return map.get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }

    public boolean m_128441_(String k) { return map.containsKey(k); }
    public Set<String> m_128431_() { return map.keySet(); }

    /**
     * Prints the map of raw records rather than the public class's SNBT text.
     */
    @Override public String toString() { return map.toString(); }
}
