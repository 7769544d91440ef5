// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: the damage type keys in use.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack"), MOB_ATTACK = key("mob_attack"),
            SONIC_BOOM = key("sonic_boom"), MAGIC = key("magic"), ARROW = key("arrow"), OUT_OF_WORLD = key("out_of_world");

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name)); }
}
