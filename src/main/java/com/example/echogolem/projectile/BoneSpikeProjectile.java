/*
 * A spike projectile that bursts on its first hit, or once it outlives MAX_LIFE ticks. On the
 * client each tick only draws a particle trail. On the server, entity hits, block hits and the
 * timeout all lead to explode. explode plays particles and sounds, then damages, pushes and
 * poisons nearby living entities other than the owner and any EchoGolemEntity. It then calls
 * stain, which places vein blocks that SculkContamination records with a later game time, and
 * finally calls m_146870_.
 */
package com.example.echogolem.projectile;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.registry.ModEffects;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.world.SculkContamination;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class BoneSpikeProjectile extends AbstractArrow {
    /**
     * Radius of the spherical blast in blocks; falloff divides by this radius times 1.4, so an
     * entity right at the edge still takes some damage.
     */
    private static final double BLAST_RADIUS = 3.0;
    private static final float BLAST_DAMAGE = 8.0f;
    private static final int POISON_TICKS = 200;
    private static final int MAX_LIFE = 100;

    /**
     * RGB components in the 0 to 1 range, passed to the dust particle options below.
     */
    private static final Vector3f CYAN = new Vector3f(0.18f, 0.89f, 0.90f);
    private static final Vector3f WHITE_BLUE = new Vector3f(0.75f, 0.97f, 1.00f);
    private static final Vector3f DEEP_BLUE = new Vector3f(0.05f, 0.35f, 1.00f);

    /**
     * Set on the first explode call, so a later hit or the lifetime check cannot start a second
     * blast before m_146870_ takes effect.
     */
    private boolean exploded;

    /**
     * Factory constructor, used by the BONE_SPIKE entity type; the owner constructor below is for
     * firing, and both share init so they behave alike.
     */
    public BoneSpikeProjectile(EntityType<? extends BoneSpikeProjectile> type, Level level) {
        super(type, level);
        this.init();
    }

    public BoneSpikeProjectile(Level level, LivingEntity owner) {
        super(ModEntities.BONE_SPIKE.get(), owner, level);
        this.init();
    }

    private void init() {
        // DISALLOWED means no player can ever collect the spike.
        this.f_36705_ = Pickup.DISALLOWED;
        this.m_20242_(true);
        this.m_36781_(0.0);
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // Echo golems are never valid targets, so a spike flies through them; every other entity
        // follows the parent rule.
        return !(target instanceof EchoGolemEntity) && super.m_5603_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            final Vec3 v = this.m_20184_();
            // Three dust particles sit at fractions 0, 1/3 and 2/3 of the current velocity behind
            // the spike, filling the gap between two tick positions; with velocity (1.5, 0, 0)
            // they land 0, 0.5 and 1.0 blocks back along x.
            for (int i = 0; i < 3; i++) {
                final double f = i / 3.0;
                this.m_9236_().m_7106_(new DustParticleOptions(CYAN, 1.3f),
                        this.m_20185_() - v.f_82479_ * f, this.m_20186_() - v.f_82480_ * f,
                        this.m_20189_() - v.f_82481_ * f, 0.0, 0.0, 0.0);
            }
            // The extra particle appears only on ticks where f_19796_.m_188503_(3) returns 0.
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_235898_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.02, 0.0);
            }
        } else if (this.f_19797_ > MAX_LIFE) {
            this.explode(this.m_20182_(), null);
        }
    }

    @Override
    protected void m_5790_(final EntityHitResult result) {
        // An entity hit passes no face, so the blast centre is the hit location unchanged.
        this.explode(result.m_82450_(), null);
    }

    @Override
    protected void m_8060_(final BlockHitResult result) {
        this.explode(result.m_82450_(), result.m_82434_());
    }

    private void explode(Vec3 pos, @Nullable final Direction face) {
        if (this.m_9236_().f_46443_ || this.exploded) {
            return;
        }
        this.exploded = true;
        // This cast relies on the f_46443_ guard above to keep client-side levels out.
        final ServerLevel sl = (ServerLevel) this.m_9236_();

        if (face != null) {
            // The centre moves 0.3 blocks along the hit face's three offset components. For a face
            // with offsets (0, 1, 0) it rises by 0.3, which keeps the particles, the entity query
            // and the stain centre in front of the struck block.
            pos = pos.m_82520_(face.m_122429_() * 0.3, face.m_122430_() * 0.3, face.m_122431_() * 0.3);
        }
        // A single particle, then bursts of 50, 35, 25, 25 and 20, and three sounds, all at the
        // blast centre and all sent from the server.
        sl.m_8767_(ParticleTypes.f_123747_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        sl.m_8767_(new DustColorTransitionOptions(WHITE_BLUE, DEEP_BLUE, 3.5f), pos.f_82479_, pos.f_82480_, pos.f_82481_, 50, 1.3, 1.0, 1.3, 0.05);
        sl.m_8767_(new DustParticleOptions(CYAN, 2.5f), pos.f_82479_, pos.f_82480_, pos.f_82481_, 35, 1.0, 0.8, 1.0, 0.05);
        sl.m_8767_(ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 25, 0.5, 0.5, 0.5, 0.15);
        sl.m_8767_(ParticleTypes.f_235898_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 25, 0.8, 0.6, 0.8, 0.1);
        sl.m_8767_(ParticleTypes.f_235900_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 20, 1.0, 0.7, 1.0, 0.08);
        sl.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.HOSTILE, 1.2f, 1.5f);
        sl.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_215771_, SoundSource.HOSTILE, 1.0f, 1.8f);
        sl.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_215740_, SoundSource.HOSTILE, 1.5f, 0.8f);

        final Entity owner = this.m_19749_();
        // The box query can return entities in its corners, so the distance check below is what
        // makes the blast spherical.
        for (final LivingEntity e : sl.m_45976_(LivingEntity.class, new AABB(pos, pos).m_82400_(BLAST_RADIUS))) {
            if (e != owner && !(e instanceof EchoGolemEntity)) {
                // Distance is measured from pos to the entity's mid-height, its position raised by
                // half of m_20206_().
                final double dist = e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0).m_82554_(pos);
                if (dist > BLAST_RADIUS) {
                    continue;
                }
                // Falloff is 1 - dist / 4.2. At dist 0 the damage is 8.0; at 2.1 it is 0.5 × 8 =
                // 4.0; at the 3.0 limit it is about 0.286 × 8 ≈ 2.29.
                final float falloff = (float) (1.0 - dist / (BLAST_RADIUS * 1.4));
                // The push only happens when m_6469_ accepts the damage. f_19864_ is set together
                // with the new motion.
                if (e.m_6469_(sl.m_269111_().m_269104_(this, owner), BLAST_DAMAGE * falloff)) {
                    // res scales the push by 1 minus the entity's f_22278_ attribute, floored at
                    // 0. A value of 0.4 gives res 0.6, so the horizontal push is 0.3 along the
                    // outward direction and the lift is 0.15. A value of 1 or more gives no push
                    // at all.
                    final double res = Math.max(0.0, 1.0 - e.m_21133_(Attributes.f_22278_));
                    final Vec3 out = e.m_20182_().m_82546_(pos).m_82541_();
                    e.m_20256_(e.m_20184_().m_82520_(out.f_82479_ * 0.5 * res, 0.25 * res, out.f_82481_ * 0.5 * res));
                    e.f_19864_ = true;
                }
                // Poison is applied to every entity within range, even if the damage was refused,
                // with the owner passed as the source.
                e.m_147207_(new MobEffectInstance(ModEffects.SCULK_POISON.get(), POISON_TICKS, 0), owner);
            }
        }

        // Staining comes after the damage loop, and m_146870_ is the very last step.
        stain(sl, BlockPos.m_274446_(pos));
        this.m_146870_();
    }

    /**
     * Tries every air-test candidate within a rough ball around center. A qualifying position gets
     * a vein state attached to each neighbouring face that passes m_60783_, and the position is
     * logged with a future game time.
     */
    private static void stain(final ServerLevel sl, final BlockPos center) {
        final SculkContamination data = SculkContamination.get(sl);
        final long now = sl.m_46467_();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    // Offsets whose squared length exceeds 10 are skipped: (3, 1, 0) gives 10 and
                    // is kept, (3, 1, 1) gives 11 and (2, 2, 2) gives 12, and both are dropped.
                    if (dx * dx + dy * dy + dz * dz > 10) {
                        continue;
                    }
                    final BlockPos p = center.m_7918_(dx, dy, dz);
                    // Skipped when the block there fails m_60795_(), or when the random
                    // m_188501_() roll comes out above 0.75.
                    if (!sl.m_8055_(p).m_60795_() || sl.f_46441_.m_188501_() > 0.75f) {
                        continue;
                    }
                    BlockState vein = Blocks.f_220856_.m_49966_();
                    boolean any = false;
                    // For each of the six directions, the matching face property is turned on when
                    // the neighbour's m_60783_ check, taken from the opposite side, passes.
                    for (final Direction d : Direction.values()) {
                        final BlockPos n = p.m_121945_(d);
                        if (sl.m_8055_(n).m_60783_(sl, n, d.m_122424_())) {
                            vein = vein.m_61124_(MultifaceBlock.m_153933_(d), true);
                            any = true;
                        }
                    }
                    // The block is placed only if at least one face attached. Its logged time is
                    // now + 400 + m_188503_(200); with now = 1000 and a roll of 57 that is 1457.
                    if (any) {
                        sl.m_7731_(p, vein, 3);
                        data.add(p, now + 400 + sl.f_46441_.m_188503_(200));
                    }
                }
            }
        }
    }
}
