package com.example.echogolem.evolution;

import com.example.echogolem.entity.EchoGolemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Boss bars for the Echo Golem and the evolved Warden. Each living, non-dormant
 * Echo Golem and each evolved Warden shows a health bar to nearby players; the
 * bar is blue, and violet once the mob is evolved. Non-evolved Wardens never get a bar.
 */
@Mod.EventBusSubscriber(modid = "echogolem")
public final class BossBars {

    /** Players beyond this (or in spectator mode) don't get the bar. */
    private static final double RANGE = 48.0D;

    /**
     * Keyed by entity UUID; entries are removed on death, leaving the level, losing boss status,
     * or server stop.
     */
    private static final Map<UUID, ServerBossEvent> BARS = new HashMap<>();

    private BossBars() {
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Bars are tracked only by the server; client ticks never touch the map.
        if (entity.m_9236_().f_46443_ || !(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        boolean golem = entity instanceof EchoGolemEntity;
        boolean warden = entity instanceof Warden;
        if (!golem && !warden) {
            return;
        }
        // Update the bar every 5 ticks instead of every tick.
        if (entity.f_19797_ % 5 != 0) {
            return;
        }

        boolean evolved = Evolution.isEvolved(entity);
        boolean dormantGolem = golem && ((EchoGolemEntity) entity).isDormant();
        // A dormant golem, a non-evolved Warden or a dead mob loses its bar.
        if (dormantGolem || !(golem || evolved) || !entity.m_6084_()) {
            // Dead or no longer a boss (e.g. a golem that went back to sleep) —
            // lose the bar instead of orphaning it on the screen.
            remove(entity.m_20148_());
            return;
        }

        Component name = evolved
                ? Component.m_237110_("bossbar.echogolem.evolved", entity.m_5446_())
                : entity.m_5446_();
        // The bar is created once per entity, and name and colour are reset every update, so a
        // change of evolved state shows on the existing bar.
        ServerBossEvent bar = BARS.computeIfAbsent(entity.m_20148_(),
                id -> new ServerBossEvent(name, BossEvent.BossBarColor.BLUE,
                        BossEvent.BossBarOverlay.NOTCHED_10));
        bar.m_6456_(name);
        bar.m_6451_(evolved ? BossEvent.BossBarColor.PURPLE : BossEvent.BossBarColor.BLUE);
        // Clamped to 0..1, since health can briefly go outside max during damage or healing.
        bar.m_142711_(Math.max(0.0F, Math.min(1.0F, entity.m_21223_() / entity.m_21233_())));

        // A player who changed dimension is no longer in this level's list, so they are dropped here.
        new ArrayList<>(bar.m_8324_()).stream().filter(p -> p.m_9236_() != level).forEach(bar::m_6539_);
        for (ServerPlayer player : level.m_6907_()) {
            // Adding or removing a player that is already in or out of the bar repeats harmlessly,
            // so every player in the level is re-checked each update.
            boolean near = player.m_20270_(entity) <= RANGE && !player.m_5833_();
            if (near) {
                bar.m_6543_(player);
            } else {
                bar.m_6539_(player);
            }
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        // Only server-side leave events touch the map; this covers unloading and dimension changes
        // as well as death.
        if (!event.getLevel().m_5776_()) {
            remove(event.getEntity().m_20148_());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Copied first, so removing each player from a bar does not iterate the map while it
        // changes.
        new ArrayList<>(BARS.values()).forEach(ServerBossEvent::m_7706_);
        BARS.clear();
    }

    private static void remove(UUID id) {
        ServerBossEvent bar = BARS.remove(id);
        if (bar != null) {
            bar.m_7706_();
        }
    }
}
