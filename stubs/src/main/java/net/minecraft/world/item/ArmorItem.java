// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem: a piece of armor of a material for one slot.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties p) {
        super(p.maxDamage == 0 ? p.m_41503_(material.m_266425_(type)) : p);
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() { return material; }
    public int m_40404_() { return material.m_7366_(type); }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
