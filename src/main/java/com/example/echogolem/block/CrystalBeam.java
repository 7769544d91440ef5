package com.example.echogolem.block;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.entity.IronCrabSculkEntity;
import com.example.echogolem.registry.ModBlocks;
import com.example.echogolem.registry.ModEffects;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Beam network between sculk crystals. Each crystal looks east and south for the nearest crystal
 * at least {@link #MIN_DIST} blocks away and fires a beam to it, so a row of crystals forms a chain.
 * Any living entity a beam crosses takes damage + sculk poison.
 */
public final class CrystalBeam {

    /**
     * Crystals closer than this are skipped rather than joined, so tightly packed crystals produce
     * no short beams.
     */
    public static final int MIN_DIST = 6; // the two crystals must be >= this many blocks apart
    /**
     * This also bounds the scan in findPartner to 24 block lookups per direction, per crystal, per
     * firing tick.
     */
    public static final int MAX_DIST = 24; // give up looking for a partner after this

    private static final Vector3f BLUE = new Vector3f(0.20F, 0.50F, 1.00F);
    private static final Vector3f WHITE_BLUE = new Vector3f(0.70F, 0.90F, 1.00F);

    private CrystalBeam() {
    }

    /** Called every tick for every loaded sculk crystal. Server-side only, throttled to every 5 ticks. */
    public static void tick(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel server)) return;
        // The right side is always 0..3 and the left is 0..4, so a crystal fires on one tick in
        // five. Crystals are staggered across four of those five phases, and phase 4 never fires.
        if ((level.m_46467_() % 5) != (pos.m_121878_() & 3)) {
            return;
        }
        // Scanning only east and south links each pair once, from its west or north end. Scanning
        // all four directions would fire every beam twice.
        for (Direction dir : new Direction[]{Direction.EAST, Direction.SOUTH}) {
            BlockPos target = findPartner(level, pos, dir);
            if (target != null) {
                fire(server, pos, target);
            }
        }
    }

    /** Walk in `dir` until a crystal at least MIN_DIST away is found; closer crystals are passed, solid blocks stop the search. */
    private static BlockPos findPartner(Level level, BlockPos from, Direction dir) {
        for (int i = 1; i <= MAX_DIST; i++) {
            BlockPos p = from.m_5484_(dir, i);
            // If the next position is not loaded, the search stops, so a chain does not reach into
            // unloaded chunks.
            if (!level.m_46749_(p)) return null;
            BlockState st = level.m_8055_(p);
            if (st.m_60713_(ModBlocks.SCULK_CRYSTAL.get())) {
                if (i >= MIN_DIST) return p;
            } else if (!st.m_60812_(level, p).m_83281_()) {
                return null; // a solid block blocks the beam
            }
        }
        return null;
    }

    private static void fire(ServerLevel level, BlockPos fromPos, BlockPos toPos) {
        Vec3 s = Vec3.m_82512_(fromPos); // block centres
        Vec3 e = Vec3.m_82512_(toPos);
        Vec3 d = e.m_82546_(s);
        double len = d.m_82553_();
        // len is never zero here, because findPartner returns only positions at least MIN_DIST
        // away.
        Vec3 step = d.m_82490_(1.0 / len);

        // Particles are placed every half block. For a beam 6 blocks long that gives 11 points, at
        // t = 0.5 through 5.5.
        for (double t = 0.5; t < len; t += 0.5) {
            Vec3 p = s.m_82549_(step.m_82490_(t));
            level.m_8767_(new DustParticleOptions(BLUE, 1.3F), p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.04, 0.04, 0.04, 0.0);
            if (level.f_46441_.m_188503_(6) == 0) {
                level.m_8767_(new DustParticleOptions(WHITE_BLUE, 0.8F), p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.1, 0.1, 0.1, 0.0);
            }
            if (level.f_46441_.m_188503_(25) == 0) {
                level.m_8767_(ParticleTypes.f_175830_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.15, 0.15, 0.15, 0.1);
            }
        }

        // Hum at the beam's midpoint, occasionally.
        if (level.f_46441_.m_188503_(12) == 0) {
            level.m_5594_(null, BlockPos.m_274446_(s.m_82549_(d.m_82490_(0.5))), SoundEvents.f_11737_, SoundSource.BLOCKS, 0.6F, 1.6F);
        }

        // Damage entities on the beam — damage + poison. Sculk creatures and wardens are spared.
        AABB box = new AABB(s, e).m_82400_(0.45);
        // The filter is applied per entity. Any living entity not of these three types, including
        // players, is hit.
        List<LivingEntity> victims = level.m_6443_(LivingEntity.class, box, en ->
                !(en instanceof EchoGolemEntity)
                        && !(en instanceof IronCrabSculkEntity)
                        && !(en instanceof Warden));
        for (LivingEntity v : victims) {
            // Each victim takes 3 damage and gets 100 ticks of poison on every firing tick, which
            // is one tick in five while it stays on the beam.
            v.m_6469_(level.m_269111_().m_269425_(), 3.0F);
            v.m_7292_(new MobEffectInstance(ModEffects.SCULK_POISON.get(), 100, 0));
        }
    }
}
