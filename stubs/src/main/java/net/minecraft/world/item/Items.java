// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod uses.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties()); // air
    public static final Item f_220224_ = new Item(new Item.Properties()); // the vanilla ingot the infected armor repairs with
}
