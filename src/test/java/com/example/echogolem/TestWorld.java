package com.example.echogolem;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

import standin.ModLoader;

/** The mod loaded as the host loads it, and a server level with a stone floor at y 63 (entities stand at 64). */
class TestWorld {
    static {
        // Runs once per JVM, so every test shares one loaded mod.
        ModLoader.load(true);
    }

    final ServerLevel level = new ServerLevel();

    TestWorld() {
        // The floor is 61 × 61, from -30 to 30. Every position used in these tests stays inside
        // it.
        level.fill(new BlockPos(-30, 63, -30), new BlockPos(30, 63, 30), Blocks.f_50069_.m_49966_());
    }

    ServerPlayer player(double x, double z) {
        ServerPlayer p = new ServerPlayer(level);
        // Y 64 puts the entity on top of the floor.
        p.m_6034_(x, 64, z);
        level.m_7967_(p);
        return p;
    }

    /** Added as a chunk would load it: no finalizeSpawn, so a golem does not rise. */
    <T extends Entity> T add(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, 64, z);
        level.m_7967_(e);
        return e;
    }

    EchoGolemEntity golem(double x, double z) {
        return add(ModEntities.ECHO_GOLEM.get(), x, z);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }
}
