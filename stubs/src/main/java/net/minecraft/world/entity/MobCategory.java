// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory: spawn categories of entity types.
package net.minecraft.world.entity;

/**
 * Only three of Minecraft's categories, without their spawn limits.
 */
public enum MobCategory { MONSTER, CREATURE, MISC }
