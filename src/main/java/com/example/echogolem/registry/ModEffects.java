/*
 * Registers three mob effects under the echogolem namespace, each created through its class's
 * no-argument constructor when Forge fills the effect registry.
 */
package com.example.echogolem.registry;

import com.example.echogolem.effect.ClampedEffect;
import com.example.echogolem.effect.EvolvedEffect;
import com.example.echogolem.effect.SculkPoisonEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "echogolem");

    /**
     * Applied by BoneSpikeProjectile to each entity caught in its blast.
     */
    public static final RegistryObject<MobEffect> SCULK_POISON =
            EFFECTS.register("sculk_poison", SculkPoisonEffect::new);

    /**
     * ModNetwork checks for this effect when deciding whether to send EvolvedPacket.
     */
    public static final RegistryObject<MobEffect> EVOLVED =
            EFFECTS.register("evolved", EvolvedEffect::new);

    public static final RegistryObject<MobEffect> CLAMPED =
            EFFECTS.register("clamped", ClampedEffect::new);
}
