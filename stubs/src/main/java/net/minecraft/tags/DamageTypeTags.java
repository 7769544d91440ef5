// Stand-in for Minecraft's net.minecraft.tags.DamageTypeTags: the damage type tag in use.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ = TagKey.m_203882_(DamageTypes.REGISTRY, new ResourceLocation("bypasses_invulnerability"));
}
