// Stand-in for Minecraft's net.minecraft.world.level.block.SculkSensorBlock: phase/power states, a vibration block entity and its ticker.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;

/**
 * Nothing here overrides the scheduled tick, placement or neighbour hooks, so no code returns an
 * ACTIVE sensor to cooldown or inactive as the game's tick does.
 */
public class SculkSensorBlock extends BaseEntityBlock {
    public static final EnumProperty<SculkSensorPhase> PHASE = EnumProperty.m_61587_("sculk_sensor_phase", SculkSensorPhase.class);
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    public static final BooleanProperty WATERLOGGED = BooleanProperty.m_61465_("waterlogged");

    public SculkSensorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(PHASE, SculkSensorPhase.INACTIVE).m_61124_(POWER, 0).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(PHASE, POWER, WATERLOGGED); }

    public static SculkSensorPhase m_154487_(BlockState state) { return state.m_61143_(PHASE); }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new SculkSensorBlockEntity(pos, state); }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, BlockEntityType.SCULK_SENSOR,
                (l, p, s, be) -> VibrationSystem.Ticker.m_280259_(l, be.m_280002_(), be.m_280445_()));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (m_154487_(state) == SculkSensorPhase.ACTIVE && random.m_188503_(5) == 0)
            level.m_7106_(ParticleTypes.f_175830_, pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 0.5, pos.m_123343_() + random.m_188500_(), 0, 0.02, 0);
    }
}
