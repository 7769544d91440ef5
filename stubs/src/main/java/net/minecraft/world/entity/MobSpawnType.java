// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType: why a mob was spawned.
package net.minecraft.world.entity;

/**
 * Only some of Minecraft's spawn reasons.
 */
public enum MobSpawnType { NATURAL, CHUNK_GENERATION, STRUCTURE, SPAWN_EGG, MOB_SUMMONED, CONVERSION, COMMAND }
