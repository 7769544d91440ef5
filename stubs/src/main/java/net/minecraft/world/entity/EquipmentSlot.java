// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot: hand and armor slots.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
