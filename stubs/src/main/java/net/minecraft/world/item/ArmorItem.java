// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem: a piece of armor of a material for one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties p) {
        super(p.maxDamage == 0 ? p.m_41503_(material.m_266425_(type)) : p);
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() { return material; }
    public Type m_266204_() { return type; }
    public EquipmentSlot m_40402_() { return type.m_266308_(); }
    public int m_40404_() { return material.m_7366_(type); }
    public float m_40405_() { return material.m_6651_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }
}
