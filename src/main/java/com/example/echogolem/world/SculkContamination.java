/*
 * Keeps per-world saved data mapping block positions to a game time, and clears the block at a
 * position once its time has passed, if that block still matches Blocks.f_220856_. Positions come
 * in through add. onLevelTick fetches the instance with get every 20th game tick and calls expire,
 * while load and m_7176_ carry the map through saves as the "veins" list.
 */
package com.example.echogolem.world;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 污染方块的"定时恢复"管理。
 *
 * 记录的位置到期后，若该处仍是污染方块则将其移除；
 * 位置所在区块未加载时保留条目，等下次再检查。
 * SavedData 在每个世界第一次访问时惰性创建，跟随存档落盘/加载。
 */
@Mod.EventBusSubscriber(modid = "echogolem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SculkContamination extends SavedData {
    private static final String NAME = "echogolem_contamination";

    /** 待恢复集合：BlockPos 长整形 → 恢复 game time */
    private final Map<Long, Long> pending = new HashMap<>();

    public static SculkContamination get(ServerLevel level) {
        return level.m_8895_().m_164861_(SculkContamination::load, SculkContamination::new, NAME);
    }

    /**
     * If two saved entries share a pos, the later one wins.
     */
    public static SculkContamination load(CompoundTag tag) {
        SculkContamination s = new SculkContamination();
        ListTag list = tag.m_128437_("veins", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            s.pending.put(t.m_128454_("pos"), t.m_128454_("expire"));
        }
        return s;
    }

    /**
     * Uses the same "veins", "pos" and "expire" keys that load reads; changing one side alone
     * loses saved entries.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<Long, Long> e : pending.entrySet()) {
            CompoundTag t = new CompoundTag();
            t.m_128356_("pos", e.getKey());
            t.m_128356_("expire", e.getValue());
            list.add(t);
        }
        tag.m_128365_("veins", list);
        return tag;
    }

    /**
     * Re-adding a position replaces its earlier expiry, whether that is sooner or later.
     */
    public void add(BlockPos pos, long expireTick) {
        pending.put(pos.m_121878_(), expireTick);
        this.m_77762_();
    }

    private void expire(ServerLevel level) {
        if (pending.isEmpty()) return;
        long now = level.m_46467_();
        Iterator<Map.Entry<Long, Long>> it = pending.entrySet().iterator();
        boolean dirty = false;
        while (it.hasNext()) {
            Map.Entry<Long, Long> e = it.next();
            // An entry due at 1000 is skipped at 999 and handled at 1000 or later.
            if (now < e.getValue()) continue;
            BlockPos pos = BlockPos.m_122022_(e.getKey());
            // 区块未加载时保留条目。
            if (!level.m_46749_(pos)) continue;
            // Only a block still matching Blocks.f_220856_ is removed, with one particle; the
            // entry is dropped either way.
            if (level.m_8055_(pos).m_60713_(Blocks.f_220856_)) {
                level.m_7471_(pos, false);
                level.m_8767_(ParticleTypes.f_235898_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.2, pos.m_123343_() + 0.5,
                        1, 0.2, 0.05, 0.2, 0.01);
            }
            // Removing through the iterator keeps the traversal valid.
            it.remove();
            dirty = true;
        }
        if (dirty) this.m_77762_();
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        // Runs only in the end phase on the server, so an entry due at 1005 is handled at the next
        // check, tick 1020.
        if (level.m_46467_() % 20 != 0) return;
        get(level).expire(level);
    }
}
