/*
 * Builds the mod's one network channel and keeps EvolvedSync in line with the server's EVOLVED
 * effect. init must run before anything is sent, so that message index 0 maps to EvolvedPacket.
 * The two event handlers then feed EvolvedSync from opposite directions: one pushes a positive
 * flag to a single player, and the other resets entries locally without any packet.
 */
package com.example.echogolem.network;

import com.example.echogolem.evolution.EvolvedSync;
import com.example.echogolem.registry.ModEffects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Sends clients the evolved status of entities they start tracking and clears
 * the client-side EvolvedSync entry when an entity leaves the client level.
 */
@Mod.EventBusSubscriber(modid = "echogolem")
public final class ModNetwork {

    /**
     * Both sides compare the peer's version string with equals, so a peer that announces a
     * different value is refused by the channel.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("echogolem", "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ModNetwork() {}

    public static void init() {
        CHANNEL.registerMessage(0, EvolvedPacket.class,
                EvolvedPacket::encode, EvolvedPacket::decode, EvolvedPacket::handle);
    }

    /**
     * Only the positive case is sent, and only to the player who just began tracking, not to every
     * tracker of the entity.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof LivingEntity le
                && event.getEntity() instanceof ServerPlayer sp
                && le.m_21023_(ModEffects.EVOLVED.get())) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new EvolvedPacket(le.m_19879_(), true));
        }
    }

    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        // The reset runs directly on the level where m_5776_() holds, with no packet, so an entity
        // id seen later does not carry over an earlier evolved flag.
        if (event.getLevel().m_5776_()) {
            EvolvedSync.set(event.getEntity().m_19879_(), false);
        }
    }
}
