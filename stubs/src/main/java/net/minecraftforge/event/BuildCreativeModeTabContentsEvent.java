// Stand-in for Forge's net.minecraftforge.event.BuildCreativeModeTabContentsEvent: fired once per creative tab to collect its entries.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> key;
    /**
     * Entries here are a plain list with no tab visibility, while Forge's event keeps each entry
     * with its visibility.
     */
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> key) { this.key = key; }

    public ResourceKey<CreativeModeTab> getTabKey() { return key; }

    public void accept(Supplier<? extends ItemLike> item) { accept(item.get()); }

    public void accept(ItemLike item) { accept(new ItemStack(item)); }

    public void accept(ItemStack stack) { entries.add(stack); }

    public List<ItemStack> getEntries() { return entries; }
}
