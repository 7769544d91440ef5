// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: SavedData by name, loaded from and saved to one CompoundTag.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final CompoundTag saved;

    public DimensionDataStorage(CompoundTag saved) { this.saved = saved; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            data = saved.m_128441_(name) ? load.apply(saved.m_128469_(name)) : factory.get();
            cache.put(name, data);
        }
        return data;
    }

    // Only data marked dirty is written; the rest stays as it was last saved or loaded. A fresh tag each time.
    public CompoundTag save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) { saved.m_128365_(name, data.m_7176_(new CompoundTag())); data.setDirty(false); }
        });
        CompoundTag out = new CompoundTag();
        for (String name : saved.m_128431_()) out.m_128365_(name, saved.m_128469_(name));
        return out;
    }
}
