// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the registries by registry key, made on first use.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> ALL = new HashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = forKey(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = forKey(Registries.ITEM);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = forKey(Registries.MOB_EFFECT);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = forKey(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = forKey(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<Feature<?>> FEATURES = forKey(Registries.FEATURE);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized <T> IForgeRegistry<T> forKey(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) ALL.computeIfAbsent(key, k -> new Impl((ResourceKey) k));
    }

    private static final class Impl<T> implements IForgeRegistry<T> {
        private final ResourceKey<Registry<T>> key;
        /**
         * Registries start empty here with no vanilla entries, unlike Forge's, so getValues and
         * containsKey see only what this program registers.
         */
        private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

        Impl(ResourceKey<Registry<T>> key) { this.key = key; }

        @Override
        public void register(ResourceLocation id, T value) {
            if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        }

        /**
         * An unknown id gives null here for every registry, while Forge's defaulted registries,
         * such as blocks, items and entity types, return their default entry.
         */
        @Override public T getValue(ResourceLocation id) { return byId.get(id); }

        @Override
        public ResourceLocation getKey(T value) {
            for (Map.Entry<ResourceLocation, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
            return null;
        }

        @Override public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }

        @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

        @Override public ResourceKey<Registry<T>> getRegistryKey() { return key; }
    }
}
