// Stand-in for Minecraft's net.minecraft.world.entity.MoverType: what drives a move.
package net.minecraft.world.entity;

/**
 * Only SELF; Minecraft also has player, piston and shulker moves.
 */
public enum MoverType { SELF }
