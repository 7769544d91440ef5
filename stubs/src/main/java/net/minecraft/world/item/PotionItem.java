// Stand-in for Minecraft's net.minecraft.world.item.PotionItem: a potion (only its kind is checked).
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem(Properties p) { super(p); }
}
