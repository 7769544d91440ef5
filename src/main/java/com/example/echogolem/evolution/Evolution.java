package com.example.echogolem.evolution;

import com.example.echogolem.network.EvolvedPacket;
import com.example.echogolem.network.ModNetwork;
import com.example.echogolem.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.PacketDistributor;

/**
 * Evolution state, stored as a permanent {@link ModEffects#EVOLVED} status effect
 * on the entity.
 */
public final class Evolution {

    private Evolution() {
    }

    /** Server reads the potion effect; client reads the packet-synced set. */
    public static boolean isEvolved(LivingEntity entity) {
        // On the client the effect list is not relied on; the set filled from packets is checked
        // by entity id.
        if (entity.m_9236_().f_46443_) {
            return EvolvedSync.has(entity.m_19879_());
        }
        // Server-side, the permanent effect is the only record of evolution.
        return entity.m_21023_(ModEffects.EVOLVED.get());
    }

    /** Called to publish the evolved state. The caller adds its own flair (sounds, particles). */
    public static void evolve(LivingEntity entity) {
        // Duration -1 makes the effect infinite.
        entity.m_7292_(new MobEffectInstance(ModEffects.EVOLVED.get(), -1, 0, false, false));

        // Tell every client already tracking this entity right now.
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                new EvolvedPacket(entity.m_19879_(), true));
    }
}
