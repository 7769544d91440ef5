/*
 * A floor block that fires once when a living entity steps on it, then ignores steps until it
 * resets. The step handler filters out unwanted calls, stepping entities that are not living and
 * echo golems. creak then sets CREAKING, plays three sounds, puffs particles, emits the
 * RUSTED_CREAK game event and wakes golems within TRAP_RADIUS. CREAKING is the state all methods
 * share: it blocks re-triggering, speeds up the ambient dust, and is cleared by m_213897_.
 */
package com.example.echogolem.block;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.registry.ModGameEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.joml.Vector3f;

public class RustedIronTrapBlock extends Block {

    /**
     * True from the moment the trap fires until it resets, and while it is true further steps are
     * ignored.
     */
    public static final BooleanProperty CREAKING = BooleanProperty.m_61465_("creaking");
    public static final int NORMAL_STEP_RADIUS = 16;
    /** Radius within which echo golems are woken when the trap creaks. */
    public static final int TRAP_RADIUS = 32;
    private static final int RESET_TICKS = 60; // ticks until the trap resets

    public RustedIronTrapBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state starts idle, so a freshly placed trap can fire at once.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(CREAKING, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CREAKING);
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // The CREAKING check here is what limits a trap to one trigger per reset cycle.
        if (level.f_46443_ || state.m_61143_(CREAKING)) return;
        if (!(entity instanceof LivingEntity living)) return;
        if (entity.m_20161_() || entity.m_5833_()) return;
        // Echo golems don't set off the trap.
        if (living instanceof EchoGolemEntity) return;

        creak((ServerLevel) level, pos, state, living);
    }

    private void creak(ServerLevel level, BlockPos pos, BlockState state, LivingEntity culprit) {
        // The new state is written before anything else, so a later step sees CREAKING already set
        // and returns early.
        level.m_7731_(pos, state.m_61124_(CREAKING, true), 3);
        // RESET_TICKS is 60, so going by its field comment the trap goes back to idle after three
        // seconds at 20 ticks per second.
        level.m_186460_(pos, this, RESET_TICKS);

        level.m_5594_(null, pos, SoundEvents.f_11668_, SoundSource.BLOCKS, 3.0F, 0.45F);
        level.m_5594_(null, pos, SoundEvents.f_12058_, SoundSource.BLOCKS, 3.0F, 0.6F);
        level.m_5594_(null, pos, SoundEvents.f_11794_, SoundSource.BLOCKS, 2.0F, 0.5F);

        // Particles puffed up out of the trap.
        level.m_8767_(ParticleTypes.f_175830_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.05, pos.m_123343_() + 0.5,
                12, 0.35, 0.05, 0.35, 0.4);
        level.m_8767_(ParticleTypes.f_235898_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                6, 0.3, 0.1, 0.3, 0.03);

        // Custom game event — listeners near the trap can react.
        level.m_142346_(culprit, ModGameEvents.RUSTED_CREAK.get(), pos);

        // Wake echo golems within the trap radius.
        EchoGolemEntity.wakeNearby(level, pos, TRAP_RADIUS, culprit);
    }

    /** Occasional rust dust off the iron, much more frequent while the trap is creaking. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        boolean creaking = state.m_61143_(CREAKING);
        // The bound drops from 45 to 2 while creaking, and each call that gets past this check
        // spawns one dust particle.
        if (random.m_188503_(creaking ? 2 : 45) != 0) return;
        level.m_7106_(new DustParticleOptions(new Vector3f(0.58F, 0.34F, 0.22F), 0.8F),
                pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 1.02, pos.m_123343_() + random.m_188500_(), 0.0, 0.01, 0.0);
        // The second particle is drawn only on calls that already spawned dust, so it is always
        // rarer than the dust.
        if (random.m_188503_(4) == 0) {
            level.m_7106_(ParticleTypes.f_235898_,
                    pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 1.05, pos.m_123343_() + random.m_188500_(), 0.0, 0.03, 0.0);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The check avoids rewriting a state that is already idle.
        if (state.m_61143_(CREAKING)) {
            level.m_7731_(pos, state.m_61124_(CREAKING, false), 3);
        }
    }
}
