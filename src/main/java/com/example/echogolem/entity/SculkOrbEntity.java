/*
 * A ball entity simulated on the server: each tick it adds gravity, moves, reverses and damps
 * velocity on any blocked axis, then applies drag. Attacks, players and already evolved allies
 * push it away. Touching an unevolved Warden, EchoGolemEntity or IronCrabSculkEntity evolves that
 * mob, heals it and removes the orb. On the client it only turns its public roll fields from the
 * horizontal distance moved between ticks. pushCooldown is shared by every kick call, so constant
 * contact cannot stack a push on every tick.
 */
package com.example.echogolem.entity;

import com.example.echogolem.evolution.Evolution;
import com.example.echogolem.registry.ModEffects;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Sculk Orb — a heavy physical ball that falls, bounces and rolls.
 *
 * <p>Attacks knock it away from the attacker. Touching a Warden, Echo Golem or
 * sculk iron crab that is not yet evolved evolves it and consumes the orb; an
 * already evolved one, or a non-spectator player, just pushes the orb away.
 * The orb despawns after 12000 ticks. Real logic runs server-side; the client
 * just animates the roll.
 */
public class SculkOrbEntity extends Entity {

    /**
     * Subtracted from vertical velocity before each move; with the 0.99 airborne factor below,
     * falling speed levels off near 3.96 per tick, since v = (v - 0.04) * 0.99 has that fixed
     * point.
     */
    private static final double GRAVITY = 0.04D;
    private static final Vector3f PURPLE = new Vector3f(0.62F, 0.20F, 1.0F);

    /**
     * Accumulated in degrees on the client; rollAngleO holds the value from the tick before, and
     * the axis stays at (0, 1) until the orb first moves.
     */
    public float rollAngle;
    public float rollAngleO;
    public float axisX = 0.0F;
    public float axisZ = 1.0F;
    /**
     * The previous client-tick horizontal position, read and written only by animateRoll.
     */
    private double lastX;
    private double lastZ;

    /** Ticks until the orb may be kicked again; gives it a little inertia after a hit. */
    private int pushCooldown;

    public SculkOrbEntity(EntityType<? extends SculkOrbEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    /** An attack knocks the orb away from the attacker instead of damaging it. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // With no source.m_7639_() there is nothing to push away from, so the hit is rejected.
        if (source.m_7639_() == null) {
            return false;
        }
        if (!this.m_9236_().f_46443_) {
            Vec3 dir = this.m_20182_().m_82546_(source.m_7639_().m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            // Normalised only when not near zero, so an attacker at the orb's centre gives almost
            // only the 0.25 lift.
            if (dir.m_82556_() > 1.0E-4D) {
                dir = dir.m_82541_();
            }
            // A hit from due west adds (0.5, 0.25, 0) to the existing velocity.
            this.m_20256_(this.m_20184_().m_82549_(dir.m_82490_(0.5D)).m_82520_(0.0D, 0.25D, 0.0D));
            this.f_19864_ = true;
        }
        return true;
    }

    // =======================================================================
    //  Movement: gravity, bouncing, rolling friction, and being kicked away
    // =======================================================================

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The client returns here, so despawn, cooldown, physics and evolution run only on the
        // server.
        if (this.m_9236_().f_46443_) {
            this.animateRoll();
            return;
        }

        if (this.f_19797_ > 12_000) {
            this.m_146870_();
            return;
        }
        if (this.pushCooldown > 0) {
            this.pushCooldown--;
        }

        // Velocity is stored before the move so the value read back afterwards shows which axes
        // the move clipped.
        Vec3 motion = this.m_20184_().m_82520_(0.0D, -GRAVITY, 0.0D);
        this.m_20256_(motion);
        this.m_6478_(MoverType.SELF, motion);

        Vec3 after = this.m_20184_();
        double mx = motion.f_82479_;
        double my;
        double mz = motion.f_82481_;

        boolean bounced = false;
        // A component that changed during the move hit something; horizontally it reverses at 70%,
        // so 0.2 into a wall becomes -0.14.
        if (Math.abs(after.f_82479_ - motion.f_82479_) > 1.0E-7) {
            mx = -motion.f_82479_ * 0.7D;
        }
        if (Math.abs(after.f_82481_ - motion.f_82481_) > 1.0E-7) {
            mz = -motion.f_82481_ * 0.7D;
        }
        if (Math.abs(after.f_82480_ - motion.f_82480_) > 1.0E-7) {
            // Landing at -0.4 rebounds at 0.26 and counts as a bounce; landing at -0.1 gives
            // 0.065, below 0.08, so the orb settles instead of jittering.
            if (motion.f_82480_ < 0.0D) {
                my = -motion.f_82480_ * 0.65D;
                if (my < 0.08D) {
                    my = 0.0D;
                } else {
                    bounced = true;
                }
            } else {
                my = -motion.f_82480_ * 0.5D;
            }
        } else {
            my = motion.f_82480_ * 0.99D;
        }

        // On the ground, a horizontal speed of 0.2 drops to about 0.197 after one tick.
        double drag = this.m_20096_() ? 0.985D : 0.995D;
        mx *= drag;
        mz *= drag;
        // On the ground, a horizontal speed below about 0.0032 stops the orb completely rather
        // than letting it creep.
        if (mx * mx + mz * mz < 1.0E-5D && this.m_20096_()) {
            mx = 0.0D;
            mz = 0.0D;
        }
        this.m_20334_(mx, my, mz);

        if (bounced || this.f_19862_) {
            this.f_19864_ = true;
            if (bounced) {
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_215737_,
                        SoundSource.NEUTRAL, 0.5F, 1.4F);
            }
        }

        // Checks each live LivingEntity that overlaps the orb's box grown by 0.1.
        for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_().m_82400_(0.1D),
                e -> e instanceof LivingEntity && e.m_6084_())) {
            LivingEntity living = (LivingEntity) entity;
            boolean warden = living instanceof Warden;
            boolean allyGolem = living instanceof EchoGolemEntity;
            boolean allySculkCrab = living instanceof IronCrabSculkEntity;

            if (warden || allyGolem || allySculkCrab) {
                // Returns right after evolving, so one orb evolves at most one mob.
                if (!living.m_21023_(ModEffects.EVOLVED.get())) {
                    evolve(living);
                    this.m_146870_();
                    return;
                }
                kick(living, 0.4D); // already evolved: the orb just bounces off
                continue;
            }

            // Spectators pass through, and other players push slightly more weakly than allies.
            if (living instanceof Player player && !player.m_5833_()) {
                kick(living, 0.35D);
            }
        }
    }

    /**
     * After a kick, the next one can land four ticks later, because the tick counts the cooldown
     * down before checking contacts.
     */
    private void kick(LivingEntity from, double strength) {
        if (this.pushCooldown > 0) {
            return;
        }
        Vec3 dir = this.m_20182_().m_82546_(from.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
        if (dir.m_82556_() < 1.0E-4D) {
            // With no usable direction, a random horizontal one is chosen before normalising.
            dir = new Vec3(this.f_19796_.m_188500_() - 0.5D, 0.0D, this.f_19796_.m_188500_() - 0.5D);
        }
        dir = dir.m_82541_();
        this.m_20256_(this.m_20184_().m_82549_(dir.m_82490_(strength)).m_82520_(0.0D, 0.15D, 0.0D));
        this.f_19864_ = true;
        this.pushCooldown = 4;
    }

    /** Evolves the touched mob, heals it to full and plays the evolution effects. */
    private void evolve(LivingEntity mob) {
        Evolution.evolve(mob);
        mob.m_5634_(mob.m_21233_());
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(new DustParticleOptions(PURPLE, 1.5F),
                    mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5D, mob.m_20189_(),
                    70, mob.m_20205_() * 0.5D, mob.m_20206_() * 0.4D, mob.m_20205_() * 0.5D, 0.02D);
            server.m_5594_(null, mob.m_20183_(), SoundEvents.f_276532_,
                    SoundSource.HOSTILE, 1.5F, 0.6F);
            server.m_5594_(null, mob.m_20183_(), SoundEvents.f_11739_,
                    SoundSource.HOSTILE, 1.0F, 0.7F);
        }
    }

    // =======================================================================
    //  Rolling animation
    // =======================================================================

    private void animateRoll() {
        // The first two client ticks only record position, so the first step is not measured from
        // the default zero coordinates.
        if (this.f_19797_ < 2) {
            this.lastX = this.m_20185_();
            this.lastZ = this.m_20189_();
            return;
        }
        double dx = this.m_20185_() - this.lastX;
        double dz = this.m_20189_() - this.lastZ;
        this.lastX = this.m_20185_();
        this.lastZ = this.m_20189_();

        double dist = Math.sqrt(dx * dx + dz * dz);
        this.rollAngleO = this.rollAngle;
        // Below 0.0001 of movement the angle and axis are left alone, so a resting orb keeps its
        // last orientation.
        if (dist > 1.0E-4D) {
            // The axis is horizontal and perpendicular to travel, so moving along +x gives (0,
            // -1).
            this.axisX = (float) (dz / dist);
            this.axisZ = (float) (-dx / dist);
            // Divides the distance by the 0.22 radius and converts to degrees: moving 0.22 in one
            // tick turns the orb about 57.3 degrees.
            this.rollAngle += (float) Math.toDegrees(dist / 0.22D);
        }
    }
}
