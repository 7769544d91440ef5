// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry: a registry of values by id, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    void register(ResourceLocation id, T value);

    T getValue(ResourceLocation id);

    ResourceLocation getKey(T value);

    Collection<T> getValues();

    boolean containsKey(ResourceLocation id);

    ResourceKey<Registry<T>> getRegistryKey();
}
