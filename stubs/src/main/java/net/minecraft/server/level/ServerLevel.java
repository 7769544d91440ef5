// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the ticking server world with scheduled ticks and saved data.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements WorldGenLevel, ServerLevelAccessor {
    private record Scheduled(BlockPos pos, Block block, long due) {}

    private final List<Scheduled> scheduled = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel() { this(new CompoundTag()); }

    public ServerLevel(CompoundTag savedData) {
        super(false);
        dataStorage = new DimensionDataStorage(savedData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        gameTime++;
        List<Scheduled> due = new ArrayList<>();
        for (Scheduled s : scheduled) if (s.due <= gameTime) due.add(s);
        scheduled.removeAll(due);
        // Due ticks run by due time alone here, with ties in list order; the game also orders them
        // by priority and then by scheduling order.
        due.sort(Comparator.comparingLong(Scheduled::due));
        for (Scheduled s : due) {
            BlockState st = m_8055_(s.pos);
            if (st.m_60734_() == s.block) s.block.m_213897_(st, this, s.pos, f_46441_);
        }
        for (Entity e : allEntities()) if (!e.m_213877_()) e.m_8119_();
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> t : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(t.getKey());
            if (be != null && tickers.get(t.getKey()) == t.getValue())
                ((BlockEntityTicker) t.getValue()).m_155252_(this, t.getKey(), m_8055_(t.getKey()), be);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }

    // Like the game, a tick already pending for this block at this position is not scheduled twice.
    public void m_186460_(BlockPos pos, Block block, int delay) {
        BlockPos k = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        for (Scheduled s : scheduled) if (s.pos.equals(k) && s.block == block) return;
        scheduled.add(new Scheduled(k, block, gameTime + delay));
    }

    /**
     * Nothing is sent and the requested count comes back; the game returns how many players it
     * sent the particles to.
     */
    public int m_8767_(ParticleOptions p, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(p);
        return count;
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent()); }
}
