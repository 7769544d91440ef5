/*
 * An armor material for the infected iron set, returning fixed per-piece durability and protection
 * values, an equip sound, a name and the repair ingredient; INSTANCE is the one shared object.
 */
package com.example.echogolem.item;

import com.example.echogolem.registry.ModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class InfectedIronArmorMaterial implements ArmorMaterial {

    public static final InfectedIronArmorMaterial INSTANCE = new InfectedIronArmorMaterial();

    /**
     * Multiplies each piece's base: helmet 11 × 37 = 407, chestplate 592, leggings 555, boots 481.
     */
    private static final int DURABILITY_MULTIPLIER = 37;

    @Override
    public int m_266425_(ArmorItem.Type type) {
        int base = switch (type) {
            case HELMET -> 11;
            case CHESTPLATE -> 16;
            case LEGGINGS -> 15;
            case BOOTS -> 13;
        };
        return base * DURABILITY_MULTIPLIER;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // The four pieces together add up to 20 protection.
        return switch (type) {
            case HELMET -> 3;
            case CHESTPLATE -> 8;
            case LEGGINGS -> 6;
            case BOOTS -> 3;
        };
    }

    @Override
    public int m_6646_() {
        return 15;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        // Either the infected iron ingot or the listed vanilla item can repair these pieces.
        return Ingredient.m_43929_(ModItems.INFECTED_IRON_INGOT.get(), Items.f_220224_);
    }

    @Override
    public String m_6082_() {
        return "echogolem:infected_iron";
    }

    @Override
    public float m_6651_() {
        return 3.0f;
    }

    @Override
    public float m_6649_() {
        return 0.1f;
    }
}
