/*
 * Turns the vanilla sculk sensor into a crystal that keeps all of the sensor's vibration handling
 * and adds a beam. Its block entity is a plain sensor entity registered under the mod's own type.
 * The ticker runs both the inherited vibration ticker and CrystalBeam.tick for every crystal.
 * m_214162_ adds cyan dust on top of the sensor's own particles, denser while the sensor phase is
 * ACTIVE. The state definition extends the sensor's with PART, and m_5940_ returns the same narrow
 * SHAPE for every state.
 */
package com.example.echogolem.block;

import com.example.echogolem.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SculkSensorBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/**
 * A sculk sensor shaped as a crystal.
 * <p>
 * Inherits SculkSensorBlock's behaviour (vibration pickup, listener block entity, phases) and adds
 * the {@link #PART} property (BASE, MIDDLE, TIP), a narrower shape, cyan particles and the
 * crystal beam ticking.
 */
public class SculkCrystalBlock extends SculkSensorBlock {

    /**
     * The lowercase name each constant returns from m_7912_ is the string the PART property uses
     * for that value.
     */
    public enum Part implements StringRepresentable {
        BASE("base"),
        MIDDLE("middle"),
        TIP("tip");

        private final String name;

        Part(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return this.name;
        }
    }

    public static final EnumProperty<Part> PART = EnumProperty.m_61587_("part", Part.class);

    /**
     * The corners run 2 to 14 on x and z and 0 to 16 on y, giving a box 12 wide and 16 tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    public SculkCrystalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private static final Vector3f CYAN = new Vector3f(0.18F, 0.89F, 0.90F);

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random); // keeps the vanilla sensor particles
        boolean active = SculkSensorBlock.m_154487_(state) == SculkSensorPhase.ACTIVE; // sculk-sensor state: just-heard vs quiet
        // Returning early here skips both the dust and the extra particle, so both share this
        // gate.
        if (random.m_188503_(active ? 2 : 22) != 0) {
            return;
        }
        double x = pos.m_123341_() + random.m_188500_();
        double y = pos.m_123342_() + random.m_188500_();
        double z = pos.m_123343_() + random.m_188500_();
        // Cyan dust drifting up from a random point in the block, bigger and more frequent while active.
        level.m_7106_(new DustParticleOptions(CYAN, active ? 1.2F : 0.7F), x, y, z, 0.0, 0.02, 0.0);
        // The extra particle needs ACTIVE and a second draw, so a quiet crystal never emits it.
        if (active && random.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_235898_, x, y, z, 0.0, 0.04, 0.0);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling the parent first keeps the sensor's own properties in the definition, and the
        // phase lookup in the particle method reads one of them.
        super.m_7926_(builder);
        builder.m_61104_(PART);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // This must be a SculkCrystalBlockEntity, because the ticker lambda casts the entity to
        // that class.
        return new SculkCrystalBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when level.f_46443_ is true. CrystalBeam.tick separately returns
        // for any level that is not a ServerLevel.
        return level.f_46443_
                ? null
                : m_152132_(
                type,
                ModBlockEntities.SCULK_CRYSTAL.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> {
                    // The vibration ticker runs before the beam on every call. The beam only acts
                    // on the ticks its own throttle in CrystalBeam.tick selects.
                    VibrationSystem.Ticker.m_280259_(
                            tickLevel,
                            ((SculkCrystalBlockEntity) tickEntity).m_280002_(),
                            ((SculkCrystalBlockEntity) tickEntity).m_280445_()
                    );
                    CrystalBeam.tick(tickLevel, tickPos);
                }
        );
    }

    /**
     * Passing ModBlockEntities.SCULK_CRYSTAL to the parent gives this entity the mod's type, the
     * same type the ticker is paired with.
     */
    public static class SculkCrystalBlockEntity extends SculkSensorBlockEntity {

        public SculkCrystalBlockEntity(BlockPos pos, BlockState state) {
            super(ModBlockEntities.SCULK_CRYSTAL.get(), pos, state);
        }
    }
}
