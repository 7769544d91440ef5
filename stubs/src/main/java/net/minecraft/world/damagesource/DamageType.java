// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: marks damage type keys.
package net.minecraft.world.damagesource;

public final class DamageType {}
