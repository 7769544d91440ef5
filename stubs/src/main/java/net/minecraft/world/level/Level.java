// Stand-in for Minecraft's net.minecraft.world.level.Level: blocks, block entities, entities and recorded sounds/particles/events.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<GameEvent> gameEvents = new ArrayList<>();
    public final List<Byte> entityEvents = new ArrayList<>();
    public int light;
    protected long gameTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private final DamageSources damageSources = new DamageSources();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntityTicker<?>> tickers = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Set<Long> unloaded = new HashSet<>();

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    // Map keys must be immutable: callers may pass a MutableBlockPos.
    private static BlockPos key(BlockPos p) { return new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    /**
     * Unset positions read as air at any height, while Minecraft gives void air outside the build
     * range.
     */
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos k = key(pos);
        BlockState old = state.m_60795_() ? blocks.remove(k) : blocks.put(k, state);
        BlockEntity be = blockEntities.get(k);
        if (be != null && (old == null || old.m_60734_() != state.m_60734_())) {
            blockEntities.remove(k);
            tickers.remove(k);
            be = null;
        }
        if (be == null && state.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(k, state);
            if (be != null) blockEntities.put(k, be);
        }
        if (be != null) {
            be.setBlockState(state);
            BlockEntityTicker<?> t = ((EntityBlock) state.m_60734_()).m_142354_(this, state, be.m_58903_());
            if (t != null) tickers.put(k, t); else tickers.remove(k);
        }
        return true;
    }

    /**
     * Always leaves air, unlike Minecraft, which leaves the position's fluid behind.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    @Override public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    @Override public boolean m_46749_(BlockPos pos) { return !unloaded.contains(chunk(pos)); }
    public void unload(BlockPos pos) { unloaded.add(chunk(pos)); }
    private static long chunk(BlockPos p) { return ((long) (p.m_123341_() >> 4) << 32) ^ ((p.m_123343_() >> 4) & 0xffffffffL); }
    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    @Override public long m_46467_() { return gameTime; }
    public boolean m_5776_() { return f_46443_; }
    public DamageSources m_269111_() { return damageSources; }
    @Override public Difficulty m_46791_() { return difficulty; }
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(m_46791_()); }
    /**
     * One fixed value for every position, set through light, unlike Minecraft, which reads it from
     * the light engine.
     */
    @Override public int m_46803_(BlockPos pos) { return light; }

    public void forEachBlock(BiConsumer<BlockPos, BlockState> action) { new HashMap<>(blocks).forEach(action); }

    public void fill(BlockPos from, BlockPos to, BlockState state) {
        int x0 = from.m_123341_(), y0 = from.m_123342_(), z0 = from.m_123343_(), x1 = to.m_123341_(), y1 = to.m_123342_(), z1 = to.m_123343_();
        for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++)
            for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++)
                for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++) m_7731_(new BlockPos(x, y, z), state, 3);
    }

    // --- entities ---
    public boolean m_7967_(Entity e) {
        // Always returns true, even for the same entity twice, while Minecraft refuses a removed
        // entity or a duplicate UUID.
        List<Entity> others = allEntities();
        entities.add(e);
        for (Entity o : others) {
            if (e instanceof ServerPlayer p) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, o));
            if (o instanceof ServerPlayer p) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, e));
        }
        return true;
    }

    public void removeEntity(Entity e) {
        if (entities.remove(e)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this));
    }

    public List<Entity> allEntities() { return new ArrayList<>(entities); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : allEntities())
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    // --- recording ---
    public void recordSound(SoundEvent s) { sounds.add(s); }
    public void m_5594_(@Nullable Player p, BlockPos pos, SoundEvent s, SoundSource src, float vol, float pitch) { sounds.add(s); }
    public void m_6263_(@Nullable Player p, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) { sounds.add(s); }
    public void m_7785_(double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch, boolean delay) { sounds.add(s); }
    public void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) { particles.add(p); }
    public void m_7605_(Entity e, byte event) { entityEvents.add(event); }
    public void m_142346_(@Nullable Entity e, GameEvent event, BlockPos pos) { gameEvents.add(event); }
}
