/*
 * Registers the single worldgen feature, GiantSculkCrystalFeature, as giant_sculk_crystal; Forge
 * creates it through its no-argument constructor when the feature registry is filled.
 */
package com.example.echogolem.registry;

import com.example.echogolem.world.GiantSculkCrystalFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "echogolem");

    public static final RegistryObject<Feature<?>> GIANT_SCULK_CRYSTAL =
            FEATURES.register("giant_sculk_crystal", GiantSculkCrystalFeature::new);
}
