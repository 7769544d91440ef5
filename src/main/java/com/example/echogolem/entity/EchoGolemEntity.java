/*
 * Implements a hostile golem that picks among four timed attacks and an ambush state, all driven
 * by one synced animation id. Each attack is a Goal that starts only when no animation is playing,
 * sets its id, and fires its hit logic on a fixed animTime frame. The tick method advances
 * animTime and returns the id to ANIM_NONE after ANIM_LEN ticks, which also ends the goal. The AI
 * step and the goals' start checks share the cooldown counters, fleeTicks and the enraged flag.
 * Dormancy pins the golem in the emerge pose with its clock at zero until wakeUp or wakeNearby
 * releases it, and the hit methods act only on a ServerLevel.
 */
package com.example.echogolem.entity;

import com.example.echogolem.projectile.BoneSpikeProjectile;
import com.example.echogolem.registry.ModEntities;
import com.example.echogolem.world.SculkContamination;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Echo Golem: a hostile iron golem variant with timed, animation-driven attacks
 * (smash, grab sweep, sonic beam, bone spike barrage) and a dormant ambush state.
 */
public class EchoGolemEntity extends IronGolem {

    /**
     * Animation ids stored in DATA_ANIM; each id also indexes ANIM_LEN, so the two must stay in
     * step when an id is added.
     */
    public static final int ANIM_NONE = 0;
    public static final int ANIM_SMASH = 1;
    public static final int ANIM_SONIC = 2;
    public static final int ANIM_GRAB = 3;
    public static final int ANIM_EMERGE = 4;
    public static final int ANIM_AWAKEN = 5;  // played after an iron golem is converted
    public static final int ANIM_SPIKES = 6;  // bone spike barrage

    /**
     * Length in ticks per animation id, indexed by the ANIM_ constants: smash 36, sonic 58, grab
     * 30, emerge 90, awaken 80, spikes 56. Entry 0 is never read because the tick skips ANIM_NONE.
     * Each impact frame must stay below its length or the hit never fires, e.g. SMASH_IMPACT 22 <
     * 36 and SONIC_FIRE 40 < 58.
     */
    private static final int[] ANIM_LEN = {0, 36, 58, 30, 90, 80, 56};

    public static final int SMASH_IMPACT = 22;          // animation tick of the ground impact
    public static final int SONIC_FIRE = 40;             // animation tick the beam fires
    public static final int SPIKES_FIRE = 20;            // animation tick the spikes launch
    /**
     * Spikes per barrage; fireSpikes gives the first three a 0.02 spread and the remaining five
     * 0.15.
     */
    private static final int SPIKE_COUNT = 8;

    public static final int GRAB_IMPACT = 13;           // animation tick of the sweep hit

    // Death animation length in ticks
    public static final int DEATH_LEN = 50;

    /**
     * Must stay below DEATH_LEN (50): the rising-particle window runs from this tick up to
     * DEATH_LEN, and removal happens at DEATH_LEN.
     */
    public static final int DEATH_IMPACT = 38;          // death tick the body hits the ground

    /**
     * Current animation id, synced so clients play the same action; animTime is not synced, so
     * each side counts it locally and realigns it to zero whenever this value or DATA_DORMANT
     * changes.
     */
    private static final EntityDataAccessor<Integer> DATA_ANIM =
            SynchedEntityData.m_135353_(EchoGolemEntity.class, EntityDataSerializers.f_135028_);
    /** Dormant = buried in the emerge pose as an ambush until something wakes it. */
    private static final EntityDataAccessor<Boolean> DATA_DORMANT =
            SynchedEntityData.m_135353_(EchoGolemEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks elapsed in the current animation; goals compare it with the impact frames and
     * animEffects with its own timelines. It is reset by setAnim and by the data-change callback,
     * and it is held at zero every tick while dormant.
     */
    public int animTime;

    /**
     * Per-attack cooldowns in AI steps, each decremented by one per step down to zero. These
     * starting values delay first use after spawning, and each goal's start method resets its own
     * to a longer value that drops once enraged.
     */
    private int sonicCooldown = 60;
    private int smashCooldown = 40;
    private int grabCooldown = 100;
    private int spikeCooldown = 80;
    /**
     * Counts AI steps in which the target moved further away: +1 per retreating step, −2
     * otherwise, floored at 0. SpikeGoal needs at least 15.
     */
    private int fleeTicks;
    /**
     * Distance from the previous sample, compared with the current one to tell whether the target
     * is retreating.
     */
    private double lastTargetDist;
    /**
     * Set once by enrage and saved under "Enraged", so a reloaded golem keeps its shorter
     * cooldowns and the half-health check never calls enrage again.
     */
    private boolean enraged = false;

    /** Walk animation rate. */
    public static final float WALK_RATE = 0.33F;

    /** Length of a stumble ("jerk") animation in ticks. */
    public static final int JERK_LEN = 12;
    public float chaseBlend, chaseBlendO;
    public int jerkStartTick = -1, jerkDir = 1;
    public int nextJerk = 60;
    public int lastStepIndex = Integer.MIN_VALUE;

    public EchoGolemEntity(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        this.f_21364_ = 50; // experience reward
    }

    /**
     * Starts from Monster.m_33035_ and overrides six attributes. f_22278_ is set to 1.0; launch
     * and m_7327_ scale pushes by 1 minus a target's value for that same attribute, so a value of
     * 1.0 cancels the push.
     */
    public static AttributeSupplier.Builder m_28883_() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22281_, 18.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * Gives DATA_ANIM and DATA_DORMANT their defaults after the parent's entries; getAnim,
     * isDormant and their setters all read or write these two keys.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ANIM, ANIM_NONE);
        this.f_19804_.m_135372_(DATA_DORMANT, false);
    }

    public boolean isDormant() {
        return this.f_19804_.m_135370_(DATA_DORMANT);
    }

    /**
     * Writing true also forces ANIM_EMERGE, so a dormant golem counts as rising: it resists most
     * damage and EmergeGoal holds it still. Writing false leaves the animation as it is, which is
     * how wakeUp gets the rise to play.
     */
    public void setDormant(boolean dormant) {
        this.f_19804_.m_135381_(DATA_DORMANT, dormant);
        if (dormant) {
            setAnim(ANIM_EMERGE); // dormant rests in the buried pose; waking plays the rise
        }
    }

    /**
     * Rises from dormancy and, if the culprit is an enemy, targets it.
     */
    public void wakeUp(@Nullable LivingEntity culprit) {
        // Repeat calls are ignored, so several triggers in one tick wake it once.
        if (!isDormant()) return;
        setDormant(false);
        // Restarts the EMERGE animation from frame 0; the tick then advances it for 90 ticks
        // before returning to ANIM_NONE.
        this.animTime = 0;
        // A null culprit or a non-enemy, such as an animal or a creative player, wakes the golem
        // without giving it a target.
        if (culprit != null && isEnemy(culprit)) {
            this.m_6710_(culprit);
        }
    }

    /** Wakes every dormant golem within radius blocks of pos. */
    public static void wakeNearby(Level level, BlockPos pos, double radius, @Nullable LivingEntity culprit) {
        // The box is a coarse first pass. The check below compares each golem's squared distance
        // from the block's center with radius squared (radius 6 gives 36), so golems in the box's
        // corners are skipped.
        AABB box = new AABB(pos).m_82400_(radius);
        double r2 = radius * radius;
        for (EchoGolemEntity g : level.m_6443_(EchoGolemEntity.class, box, EchoGolemEntity::isDormant)) {
            if (g.m_20238_(Vec3.m_82512_(pos)) <= r2) g.wakeUp(culprit);
        }
    }

    public int getAnim() {
        return this.f_19804_.m_135370_(DATA_ANIM);
    }

    /**
     * Clears animTime together with the id, so every animation starts from frame 0 on the calling
     * side; clients get the same reset through the data-change callback.
     */
    public void setAnim(int anim) {
        this.f_19804_.m_135381_(DATA_ANIM, anim);
        this.animTime = 0;
    }

    /**
     * Runs when a synced value changes; resetting animTime here lines up the client's clock with
     * the server's setAnim and wakeUp resets. Changes to other keys leave the clock alone.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (DATA_ANIM.equals(key) || DATA_DORMANT.equals(key)) this.animTime = 0;
    }

    /**
     * True during EMERGE and AWAKEN; this one test gates invulnerability, the m_6094_ override and
     * EmergeGoal.
     */
    private boolean isRising() {
        int a = getAnim();
        return a == ANIM_EMERGE || a == ANIM_AWAKEN;
    }

    /** Hostile to non-creative players and to mobs other than animals, water animals, ambient creatures and other Echo Golems. */
    public boolean isEnemy(LivingEntity e) {
        // The checks run in order, so the golem test wins over the Mob test and a player is judged
        // only by m_7500_. Living entities that are not Mobs fall through to false. Iron golems
        // are Mobs but not Animals, so they pass, which lets grabSweep reach them.
        if (e == this || !e.m_6084_() || e.m_5833_()) return false;
        if (e instanceof EchoGolemEntity) return false;
        if (e instanceof Player p) return !p.m_7500_();
        if (e instanceof Animal || e instanceof WaterAnimal || e instanceof AmbientCreature) return false;
        return e instanceof Mob;
    }

    @Override
    public boolean m_6549_(EntityType<?> type) {
        return true;
    }

    @Override
    protected void m_8099_() {
        // Replaces the iron golem's goals entirely.
        this.f_21345_.m_25352_(0, new EmergeGoal());
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SmashGoal());
        this.f_21345_.m_25352_(2, new SpikeGoal());
        this.f_21345_.m_25352_(3, new GrabGoal());
        this.f_21345_.m_25352_(4, new SonicGoal());
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // This search uses isEnemy as its filter, so it never picks animals or other Echo Golems.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, true, false, this::isEnemy));
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Worldgen, structure and conversion spawns keep their current animation, and corrupt sets
        // ANIM_AWAKEN on converted golems itself. Every other spawn reason plays the 90-tick rise,
        // during which the golem stays put and resists most damage.
        if (reason != MobSpawnType.CHUNK_GENERATION && reason != MobSpawnType.STRUCTURE
                && reason != MobSpawnType.CONVERSION) {
            setAnim(ANIM_EMERGE); // spawned outside worldgen/structures/conversion: rise from the ground
        }
        return result;
    }

    /** Converts an iron golem into an Echo Golem. */
    public static void corrupt(IronGolem golem) {
        // Does nothing for golems that are already Echo Golems or for anything not on a
        // ServerLevel.
        if (golem instanceof EchoGolemEntity || !(golem.m_9236_() instanceof ServerLevel sl)) return;
        // m_21406_ may return null; in that case no animation or particles follow.
        EchoGolemEntity echo = golem.m_21406_(ModEntities.ECHO_GOLEM.get(), true);
        if (echo != null) {
            echo.setAnim(ANIM_AWAKEN);
            sl.m_8767_(ParticleTypes.f_235898_, echo.m_20185_(), echo.m_20186_() + 1.5, echo.m_20189_(),
                    30, 0.6, 1.0, 0.6, 0.04);
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // While rising, only damage carrying the f_268738_ tag gets through; every other source
        // reports invulnerable.
        if (isRising() && !source.m_269533_(DamageTypeTags.f_268738_)) return true; // invulnerable while rising
        return super.m_6673_(source);
    }

    @Override
    public boolean m_6094_() {
        // Reports false for the whole rise; otherwise it defers to the parent.
        return !isRising() && super.m_6094_();
    }

    @Override
    public void m_8119_() {
        // Advances the animation clock on both sides but lets only the server end an animation, so
        // a client never drops to ANIM_NONE ahead of the synced value.
        super.m_8119_();
        // Client-side ambient particles while alive
        if (this.m_9236_().f_46443_ && this.f_20919_ == 0 && this.f_19797_ % 4 == 0) ambientParticles();

        // Dormant: the animation clock is held at zero.
        if (isDormant()) {
            // Returning here freezes the EMERGE pose on frame 0 and skips effects, so the rise
            // starts from the beginning once the golem wakes.
            this.animTime = 0;
            return;
        }

        int s = getAnim();
        if (s != ANIM_NONE) {
            // Effects run before the increment, so their timelines see t = 0 on the first tick of
            // an animation.
            if (!this.m_9236_().f_46443_) animEffects(s);
            this.animTime++;
            // For a smash (length 36), animTime runs 0 to 35, then hits 36 and resets to
            // ANIM_NONE; the matching ActionGoal then sees a different id and stops.
            if (!this.m_9236_().f_46443_ && this.animTime >= ANIM_LEN[s]) setAnim(ANIM_NONE);
        }
    }

    private void ambientParticles() {
        // Called every fourth tick on clients while f_20919_ is 0. Dormant golems take a sparser
        // branch close to the feet with a 1.6 horizontal spread. Awake ones spread particles 1.4
        // wide, in a band starting 0.4 above the feet and scaled by 2.6 upward.
        if (isDormant()) {
            // Occasional faint mote at ground level
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_235898_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.6,
                        this.m_20186_() + 0.1,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.6,
                        0.0, 0.03, 0.0);
            }
            return;
        }
        // Light particle emission across the body height
        if (this.f_19796_.m_188503_(2) != 0) return;
        this.m_9236_().m_7106_(
                ParticleTypes.f_235898_,
                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.4,
                this.m_20186_() + 0.4 + this.f_19796_.m_188500_() * 2.6,
                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.4,
                0.0, 0.02 + this.f_19796_.m_188500_() * 0.02, 0.0);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The parent step runs first. While dormant, any target it picked is dropped, and
        // cooldowns, retreat tracking, enrage and the effect pulse are all skipped.
        if (isDormant()) {
            if (this.m_5448_() != null) this.m_6710_(null); // dormant golems hold no target
            return;
        }
        // Aggressive while it has a target.
        this.m_21561_(this.m_5448_() != null);

        if (this.sonicCooldown > 0) this.sonicCooldown--;
        if (this.smashCooldown > 0) this.smashCooldown--;
        if (this.grabCooldown > 0) this.grabCooldown--;
        if (this.spikeCooldown > 0) this.spikeCooldown--;

        // Count ticks the target keeps moving away; used to trigger the spike barrage
        LivingEntity tg = this.m_5448_();
        // Sampling pauses while an animation plays, so fleeTicks holds its value through an
        // action. Example: a target 6 blocks away backing off 0.1 per step adds 1 each step and
        // reaches 15 after 15 steps. The 0.03 margin ignores jitter, and inside 4 blocks the count
        // drains by 2 per step.
        if (tg != null && getAnim() == ANIM_NONE) {
            double d = this.m_20270_(tg);
            if (d > 4.0 && d > this.lastTargetDist + 0.03) this.fleeTicks++;
            else this.fleeTicks = Math.max(0, this.fleeTicks - 2);
            this.lastTargetDist = d;
        } else if (tg == null) {
            // Losing the target resets the count; an active animation with a live target leaves it
            // unchanged.
            this.fleeTicks = 0;
        }

        // One-time enrage at half health
        if (!this.enraged && this.m_21223_() <= this.m_21233_() * 0.5f) enrage();

        // Every 2s while it has a target: 6s of the effect for non-creative,
        // non-spectator players within 16 blocks.
        if (this.f_19797_ % 40 == 0 && this.m_5448_() != null) {
            // The 120-tick duration outlasts the 40-tick interval, so the effect stays on nearby
            // players without a gap while a target exists.
            for (Player p : this.m_9236_().m_6443_(Player.class,
                    this.m_20191_().m_82400_(16.0),
                    pl -> !pl.m_7500_() && !pl.m_5833_())) {
                p.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false), this);
            }
        }
    }

    /**
     * Enrage at 50% HP: roar, permanent speed and strength, a particle burst,
     * and shorter attack cooldowns from then on.
     */
    private void enrage() {
        this.enraged = true;
        this.m_5496_(SoundEvents.f_215769_, 4.0F, 0.8F);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 0, false, false)); // speed I
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 0, false, false)); // strength I
        // Particles appear only on a ServerLevel; the flag, sound and effects apply regardless.
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_235898_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    40, 1.0, 1.5, 1.0, 0.05);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        this.m_9236_().m_7605_(this, (byte) 4);
        // Damage is the current f_22281_ value. On a hit, a living target gets an upward push of
        // 0.5 × (1 − its f_22278_), e.g. 0.5 at 0 and 0.25 at 0.5, plus a 60-tick effect at
        // amplifier 1.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hit) {
            // Upward toss scaled by the target's knockback resistance, plus slowness.
            if (target instanceof LivingEntity living) {
                double resist = Math.max(0.0, 1.0 - living.m_21133_(Attributes.f_22278_));
                living.m_20256_(living.m_20184_().m_82520_(0.0, 0.5 * resist, 0.0));
                living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), this);
            }
            this.m_19970_(this, target);
        }
        // A failed hit returns false with no toss, effect or m_19970_ call.
        return hit;
    }

    // ---------------- geometry ----------------

    /** Horizontal unit vector the body faces. */
    private Vec3 forward() {
        // Every frontal placement uses this vector: the smash center, the grab cone, the emerge
        // dust and chestPos.
        float yaw = this.f_20883_ * 0.017453292F; // body yaw in radians
        return new Vec3(-Mth.m_14031_(yaw), 0.0, Mth.m_14089_(yaw));
    }

    /**
     * Side vector paired with forward(). grabSweep and the emerge dust negate it to get the right
     * side, and fireSpikes offsets its launch point along it.
     */
    private Vec3 leftVec() {
        float yaw = this.f_20883_ * 0.017453292F;
        return new Vec3(Mth.m_14089_(yaw), 0.0, Mth.m_14031_(yaw));
    }

    /**
     * World position just in front of the chest.
     */
    private Vec3 chestPos() {
        return new Vec3(this.m_20185_(), this.m_20186_() + 1.85, this.m_20189_()).m_82549_(forward().m_82490_(0.8));
    }

    private void blockDust(ServerLevel sl, Vec3 pos, int count, double spread) {
        // Textures the dust from the block below pos and falls back to Blocks.f_50069_ when that
        // state's m_60795_ is true, so dust over a gap still renders.
        BlockState st = sl.m_8055_(BlockPos.m_274446_(pos).m_7495_());
        if (st.m_60795_()) st = Blocks.f_50069_.m_49966_();
        sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, st),
                pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, count, spread, 0.1, spread, 0.08);
    }

    /** Squared distance from p to segment a-b (for sonic beam hit detection). */
    private static double distSegSqr(Vec3 p, Vec3 a, Vec3 b) {
        // Projects p onto the line through a and b, clamps the parameter t to [0, 1] so points
        // past an end measure to that end, then returns the squared distance to the clamped point.
        // Example: a = (0,0,0), b = (2,0,0), p = (1,1,0) gives l2 = 4, t = 2/4 = 0.5, closest
        // point (1,0,0), result 1.
        Vec3 ab = b.m_82546_(a);
        double l2 = ab.m_82556_();
        // A near-zero segment is treated as the single point a, avoiding division by a tiny l2.
        if (l2 < 1.0e-6) return p.m_82557_(a);
        double t = Mth.m_14008_(p.m_82546_(a).m_82526_(ab) / l2, 0.0, 1.0);
        return p.m_82557_(a.m_82549_(ab.m_82490_(t)));
    }

    /**
     * Launch impulse scaled by the target's own knockback resistance,
     * applied to both the horizontal and the vertical component.
     */
    private void launch(LivingEntity e, Vec3 horizontal, double hStrength, double vStrength) {
        // res = max(0, 1 − attribute): a target at 0.4 gets 60% of the impulse, and one at 1.0 or
        // above gets none. Example: hStrength 0.35 with res 0.6 adds 0.21 along the unit
        // direction.
        double res = Math.max(0.0, 1.0 - e.m_21133_(Attributes.f_22278_));
        e.m_20256_(e.m_20184_().m_82520_(
                horizontal.f_82479_ * hStrength * res,
                vStrength * res,
                horizontal.f_82481_ * hStrength * res));
        e.f_19864_ = true;
    }

    // ---------------- per-action SFX + particle feedback ----------------

    private void animEffects(int s) {
        // Timelines keyed on animTime for emerge, spikes and awaken. Smash, grab and sonic sounds
        // and particles come from their goals and hit methods instead.
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        int t = this.animTime;

        if (s == ANIM_EMERGE) {
            if (t == 0) this.m_5496_(SoundEvents.f_215781_, 3.0F, 0.8F);
            if (t == 12) this.m_5496_(SoundEvents.f_215780_, 2.5F, 0.7F);
            // At frame 16 a dust burst lands 1.7 ahead and 0.9 to the right (leftVec negated).
            // After that, small dust puffs appear on every third frame from 15 to 69.
            if (t == 16) {
                this.m_5496_(SoundEvents.f_12057_, 2.0F, 0.4F);
                this.m_5496_(SoundEvents.f_12442_, 2.0F, 0.6F);
                blockDust(sl, this.m_20182_().m_82549_(forward().m_82490_(1.7))
                        .m_82549_(leftVec().m_82490_(-0.9)), 24, 0.35);
            }
            if (t >= 14 && t < 72 && t % 3 == 0) blockDust(sl, this.m_20182_(), 6, 0.8);
            if (t == 70) this.m_5496_(SoundEvents.f_215769_, 3.0F, 0.9F);
        } else if (s == ANIM_SPIKES) {
            // Rising-pitch charge-up until the spikes fire at t=20
            if (t >= 4 && t < 20 && t % 4 == 0) {
                // Fires at frames 4, 8, 12 and 16 with pitch 0.62, 0.74, 0.86 and 0.98, ending
                // before SPIKES_FIRE at 20.
                this.m_5496_(SoundEvents.f_11708_, 2.0F, 0.5F + t * 0.03F);
                Vec3 c = chestPos().m_82520_(0.0, 0.9, 0.0);
                sl.m_8767_(ParticleTypes.f_235898_, c.f_82479_, c.f_82480_, c.f_82481_, 4, 0.5, 0.4, 0.5, 0.03);
            }
        } else if (s == ANIM_AWAKEN) {
            if (t == 0) this.m_5496_(SoundEvents.f_215762_, 3.0F, 0.5F);
            if (t == 24 || t == 28) this.m_5496_(SoundEvents.f_12058_, 2.5F, 0.4F);
            if (t == 30) this.m_5496_(SoundEvents.f_215740_, 2.5F, 0.7F);
            // Even frames 24 to 42 give ten chest bursts.
            if (t >= 24 && t < 44 && t % 2 == 0) {
                Vec3 c = chestPos();
                sl.m_8767_(ParticleTypes.f_235898_, c.f_82479_, c.f_82480_, c.f_82481_, 3, 0.4, 0.4, 0.4, 0.03);
            }
            if (t == 44) this.m_5496_(SoundEvents.f_215775_, 3.0F, 0.8F);
            if (t == 62) this.m_5496_(SoundEvents.f_215769_, 3.0F, 0.8F);
        }
    }

    // ================= ACTION GOALS =================

    private abstract class ActionGoal extends Goal {
        private final int anim;

        ActionGoal(int anim) {
            this.anim = anim;
            // Holds movement, look and jump control for the whole action
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        // Actions can't be interrupted by other goals.
        @Override
        public boolean m_6767_() {
            return false;
        }

        @Override
        public boolean m_183429_() {
            return true; // tick every game tick so impact frames aren't skipped
        }

        @Override
        public boolean m_8045_() {
            return EchoGolemEntity.this.getAnim() == this.anim;
        }

        @Override
        public void m_8056_() {
            EchoGolemEntity.this.m_21573_().m_26573_();
            EchoGolemEntity.this.setAnim(this.anim);
        }

        @Override
        public void m_8041_() {
            // clear the animation if it is still playing
            if (EchoGolemEntity.this.getAnim() == this.anim) EchoGolemEntity.this.setAnim(ANIM_NONE);
        }

        /**
         * Requires a live target and no animation in progress, which rules out starting during a
         * rise or during another attack.
         */
        protected boolean ready() {
            LivingEntity t = EchoGolemEntity.this.m_5448_();
            return t != null && t.m_6084_() && EchoGolemEntity.this.getAnim() == ANIM_NONE;
        }

        /**
         * Turns the head toward the target. Most goals call this only before their impact frame;
         * SmashGoal calls it on every tick.
         */
        protected void faceTarget() {
            LivingEntity t = EchoGolemEntity.this.m_5448_();
            if (t != null) EchoGolemEntity.this.m_21563_().m_24960_(t, 40.0F, 40.0F);
        }
    }

    /**
     * Holds the same three flags as the actions for as long as isRising is true and stops
     * navigation on start, so the golem stays in place during EMERGE and AWAKEN. It has no tick
     * logic because the entity's tick runs the animation.
     */
    private class EmergeGoal extends Goal {
        EmergeGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        @Override
        public boolean m_6767_() {
            return false;
        }

        @Override
        public boolean m_8036_() {
            return EchoGolemEntity.this.isRising();
        }

        @Override
        public boolean m_8045_() {
            return EchoGolemEntity.this.isRising();
        }

        @Override
        public void m_8056_() {
            EchoGolemEntity.this.m_21573_().m_26573_();
        }
    }

    private class SmashGoal extends ActionGoal {
        SmashGoal() {
            super(ANIM_SMASH);
        }

        @Override
        public boolean m_8036_() {
            if (!ready() || EchoGolemEntity.this.smashCooldown > 0) return false;
            LivingEntity t = EchoGolemEntity.this.m_5448_();
            // Requires an m_20280_ value below 16.0 and line of sight. This overlaps GrabGoal's
            // 4.0–25.0 band, and at priority 2 the smash takes precedence when both are off
            // cooldown.
            return EchoGolemEntity.this.m_20280_(t) < 16.0 && EchoGolemEntity.this.m_142582_(t);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            EchoGolemEntity.this.smashCooldown = EchoGolemEntity.this.enraged ? 70 : 110; // shorter when enraged
            EchoGolemEntity.this.m_5496_(SoundEvents.f_215778_, 1.5F, 0.5F); // windup sound
        }

        @Override
        public void m_8037_() {
            faceTarget();
            // Impact on frame 22 of 36; after that the goal only keeps facing until the animation
            // ends.
            if (EchoGolemEntity.this.animTime == SMASH_IMPACT) EchoGolemEntity.this.smashImpact();
        }
    }

    private class GrabGoal extends ActionGoal {
        GrabGoal() {
            super(ANIM_GRAB);
        }

        @Override
        public boolean m_8036_() {
            if (!ready() || EchoGolemEntity.this.grabCooldown > 0) return false;
            LivingEntity t = EchoGolemEntity.this.m_5448_();
            double d = EchoGolemEntity.this.m_20280_(t);
            // Band 4.0 < d < 25.0; SonicGoal and SpikeGoal start at 25.0 and above, so the three
            // bands run from near to far.
            return d > 4.0 && d < 25.0 && EchoGolemEntity.this.m_142582_(t);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            EchoGolemEntity.this.grabCooldown = EchoGolemEntity.this.enraged ? 140 : 220; // shorter when enraged
            EchoGolemEntity.this.m_5496_(SoundEvents.f_215778_, 1.5F, 0.4F);
        }

        @Override
        public void m_8037_() {
            // Facing stops at frame 13, so the sweep uses the yaw the golem held when it
            // committed.
            if (EchoGolemEntity.this.animTime < GRAB_IMPACT) faceTarget();
            if (EchoGolemEntity.this.animTime == GRAB_IMPACT) EchoGolemEntity.this.grabSweep();
        }
    }

    /**
     * BONE SPIKE BARRAGE: used when the target keeps moving away or is healing —
     * a fan of {@value SPIKE_COUNT} {@link BoneSpikeProjectile}s.
     */
    private class SpikeGoal extends ActionGoal {
        SpikeGoal() {
            super(ANIM_SPIKES);
        }

        @Override
        public boolean m_8036_() {
            if (!ready() || EchoGolemEntity.this.spikeCooldown > 0) return false;
            LivingEntity t = EchoGolemEntity.this.m_5448_();
            double d = EchoGolemEntity.this.m_20280_(t);
            // Requires 25.0 ≤ d ≤ 900.0 and line of sight, then a retreating target (fleeTicks ≥
            // 15) or one isHealing accepts. This overlaps SonicGoal's 25.0–400.0 band, where this
            // goal's priority 2 wins.
            if (d < 25.0 || d > 900.0 || !EchoGolemEntity.this.m_142582_(t)) return false;
            return EchoGolemEntity.this.fleeTicks >= 15 || isHealing(t);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            EchoGolemEntity.this.spikeCooldown = EchoGolemEntity.this.enraged ? 160 : 260;
            // Clears the retreat count so that one retreat does not trigger two barrages.
            EchoGolemEntity.this.fleeTicks = 0;
            EchoGolemEntity.this.m_5496_(SoundEvents.f_215777_, 3.0F, 0.9F);
        }

        @Override
        public void m_8037_() {
            if (EchoGolemEntity.this.animTime < SPIKES_FIRE) faceTarget();
            if (EchoGolemEntity.this.animTime == SPIKES_FIRE) {
                // The target is read again at frame 20 because it may have been cleared during the
                // charge; with no target, no spikes fire.
                LivingEntity t = EchoGolemEntity.this.m_5448_();
                if (t != null) EchoGolemEntity.this.fireSpikes(t);
            }
        }
    }

    /** True if the entity is below max health and using food or a potion. */
    private static boolean isHealing(LivingEntity t) {
        // Requires an item in use and health below max; the stack must then pass m_41614_ or hold
        // a PotionItem.
        if (!t.m_6117_() || t.m_21223_() >= t.m_21233_()) return false;
        ItemStack use = t.m_21211_();
        return use.m_41614_() || use.m_41720_() instanceof PotionItem;
    }

    private class SonicGoal extends ActionGoal {
        SonicGoal() {
            super(ANIM_SONIC);
        }

        @Override
        public boolean m_8036_() {
            if (!ready() || EchoGolemEntity.this.sonicCooldown > 0) return false;
            LivingEntity t = EchoGolemEntity.this.m_5448_();
            double d = EchoGolemEntity.this.m_20280_(t);
            // Band 25.0 < d < 400.0 plus line of sight.
            return d > 25.0 && d < 400.0 && EchoGolemEntity.this.m_142582_(t);
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            EchoGolemEntity.this.sonicCooldown = EchoGolemEntity.this.enraged ? 140 : 220; // shorter when enraged
            EchoGolemEntity.this.m_5496_(SoundEvents.f_215772_, 3.0F, 1.0F);
        }

        @Override
        public void m_8037_() {
            // Aim follows the target up to frame 40; then the beam is traced once toward where the
            // target's eyes are at that moment.
            if (EchoGolemEntity.this.animTime < SONIC_FIRE) faceTarget();
            if (EchoGolemEntity.this.animTime == SONIC_FIRE) {
                LivingEntity t = EchoGolemEntity.this.m_5448_();
                if (t != null) EchoGolemEntity.this.fireSonic(t);
            }
        }
    }

    // ================= ATTACK HIT LOGIC =================

    /**
     * SHOCKWAVE: ground impact in front of the golem with particle rings,
     * area damage, knock-up and sculk spread.
     */
    private void smashImpact() {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        // The center is 2.4 blocks ahead of the feet. Four rings of radius 1 to 4 with ring × 9
        // points give 9, 18, 27 and 36 particles, 90 in all.
        Vec3 center = this.m_20182_().m_82549_(forward().m_82490_(2.4)); // where the fist meets the ground
        this.m_5496_(SoundEvents.f_215778_, 3.0F, 0.6F);
        this.m_5496_(SoundEvents.f_12058_, 2.0F, 0.5F);
        this.m_5496_(SoundEvents.f_11668_, 1.5F, 0.5F);

        // Central burst plus expanding particle rings out to r=4
        sl.m_8767_(ParticleTypes.f_123813_, center.f_82479_, center.f_82480_ + 0.2, center.f_82481_, 1, 0, 0, 0, 0);
        for (int ring = 1; ring <= 4; ring++) {
            int points = ring * 9;
            for (int i = 0; i < points; i++) {
                double a = Math.PI * 2.0 * i / points;
                sl.m_8767_(ParticleTypes.f_235898_, center.f_82479_ + Math.cos(a) * ring, center.f_82480_ + 0.1, center.f_82481_ + Math.sin(a) * ring, 1, 0, 0.06, 0, 0.02);
            }
        }
        blockDust(sl, center, 40, 1.5);

        LivingEntity main = this.m_5448_();
        // The box spans 5 each way horizontally and 2.5 vertically around the center; the distance
        // test below narrows it.
        AABB area = new AABB(center, center).m_82377_(5.0, 2.5, 5.0);
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, area, this::isEnemy)) {
            double dist = e.m_20182_().m_82554_(center);
            // Others must be within 4 blocks of the impact; the main target within 5.5 of the golem
            if (!(e == main ? m_20270_(e) <= 5.5F : dist <= 4.0)) continue;
            boolean isMain = e == main;
            // The main target takes 0.9 × the attack attribute (16.2 at the base 18.0); every
            // other entity hit takes a flat 8.0.
            float dmg = isMain ? (float) this.m_21133_(Attributes.f_22281_) * 0.9F : 8.0F;
            if (e.m_6469_(this.m_269291_().m_269333_(this), dmg)) {
                Vec3 out = e.m_20182_().m_82546_(center).m_82542_(1, 0, 1);
                // An entity standing on the center has no horizontal offset, so it is pushed along
                // forward() instead of along a zero vector that cannot be normalized.
                out = out.m_82556_() < 1.0e-4 ? forward() : out.m_82541_();
                launch(e, out, 0.35, isMain ? 1.05 : 0.75);
            }
        }
        // Veins are placed after the damage loop on every smash, whether or not anything was hit.
        contaminate(sl, center);
    }

    /**
     * Places sculk veins on sturdy floors in a rough radius-3 disc around the impact
     * and registers each with {@link SculkContamination} together with a future game time.
     */
    private void contaminate(ServerLevel sl, Vec3 center) {
        // A column is used when dx² + dz² ≤ 10, so (3,1) at 10 is kept and (3,2) at 13 is not, and
        // a random draw above 0.65 skips it. Each column is scanned from one above the center down
        // to two below. A vein goes at the first air position whose block below passes m_60783_
        // toward UP.
        BlockPos c = BlockPos.m_274446_(center);
        SculkContamination data = SculkContamination.get(sl);
        RandomSource r = sl.f_46441_;
        BlockState vein = Blocks.f_220856_.m_49966_()
                .m_61124_(MultifaceBlock.m_153933_(Direction.DOWN), true);
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                if (dx * dx + dz * dz > 10 || r.m_188501_() > 0.65F) continue;
                for (int dy = 1; dy >= -2; dy--) {
                    BlockPos p = c.m_7918_(dx, dy, dz);
                    BlockPos below = p.m_7495_();
                    // Non-air positions are passed over, so a vein never replaces an existing
                    // block.
                    if (!sl.m_8055_(p).m_60795_()) continue;
                    if (sl.m_8055_(below).m_60783_(sl, below, Direction.UP)) {
                        sl.m_7731_(p, vein, 3);
                        // Each vein is recorded with the current game time plus 200 plus
                        // m_188503_(120), always at least 200 ticks ahead.
                        data.add(p, sl.m_46467_() + 200L + r.m_188503_(120));
                        break;
                    }
                }
            }
        }
    }

    /**
     * GRAB SWEEP: hits enemies in a frontal cone and flings them outward and to the
     * golem's right. Iron golems caught in the sweep are converted instead.
     */
    private void grabSweep() {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        this.m_5496_(SoundEvents.f_12057_, 2.5F, 0.5F);
        this.m_5496_(SoundEvents.f_215778_, 2.0F, 0.8F);
        Vec3 fwd = forward();
        Vec3 right = leftVec().m_82490_(-1.0);
        // Candidates must lie within a flat 5.2 of the golem and inside the frontal cone, where
        // the direction's dot product with forward is at least 0.34. An entity at the golem's
        // exact position is skipped because its direction is undefined.
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, this.m_20191_().m_82377_(5.0, 1.5, 5.0), this::isEnemy)) {
            Vec3 to = e.m_20182_().m_82546_(this.m_20182_()).m_82542_(1, 0, 1);
            double dist = to.m_82553_();
            if (dist > 5.2 || dist < 0.001) continue;
            Vec3 dir = to.m_82541_();
            if (dir.m_82526_(fwd) < 0.34) continue; // frontal cone (~140deg wide)
            // Iron golems are converted instead of being damaged or flung.
            if (e instanceof IronGolem ig) {
                corrupt(ig);
            } else if (e.m_6469_(this.m_269291_().m_269333_(this), 10.0F)) {
                // The fling direction mixes 0.5 outward with 0.9 to the right, then normalizes.
                // For a target straight ahead that is (0.5 fwd + 0.9 right) / about 1.03, so it
                // goes mostly sideways, with horizontal strength 1.7 and vertical 0.35 before
                // resistance.
                launch(e, dir.m_82490_(0.5).m_82549_(right.m_82490_(0.9)).m_82541_(), 1.7, 0.35);
                if (e instanceof Player) {
                    // Players also get a 240-tick effect, twice the 120-tick pulse from the AI
                    // step.
                    e.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 240, 0), this);
                }
            }
        }
        // particles along the sweep arc
        Vec3 c = this.m_20182_().m_82549_(fwd.m_82490_(2.2)).m_82520_(0.0, 1.6, 0.0);
        sl.m_8767_(ParticleTypes.f_235898_, c.f_82479_, c.f_82480_, c.f_82481_, 20, 1.2, 0.5, 1.2, 0.05);
        sl.m_8767_(ParticleTypes.f_123766_, c.f_82479_, c.f_82480_, c.f_82481_, 3, 1.0, 0.2, 1.0, 0.0);
    }

    /**
     * BONE SPIKE BARRAGE: {@value SPIKE_COUNT} spikes from above the golem's left shoulder,
     * aimed at the target's center with a lead on its horizontal velocity; the first
     * three are tight, the rest spread wider.
     */
    private void fireSpikes(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        this.m_5496_(SoundEvents.f_215778_, 3.0F, 0.8F);
        this.m_5496_(SoundEvents.f_11708_, 3.0F, 0.6F);
        this.m_5496_(SoundEvents.f_12382_, 3.0F, 0.5F);
        Vec3 side = leftVec();
        // The launch base sits 2.7 above the feet and 0.7 to the left.
        Vec3 base = new Vec3(this.m_20185_(), this.m_20186_() + 2.7, this.m_20189_())
                .m_82549_(side.m_82490_(0.7)); // offset to the left

        Vec3 aim = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
        double speed = 1.9;
        // lead uses horizontal velocity only, so a knocked-up target doesn't pull the aim upward
        aim = aim.m_82549_(target.m_20184_().m_82542_(1, 0, 1).m_82490_(base.m_82554_(aim) / speed));

        for (int i = 0; i < SPIKE_COUNT; i++) {
            // Each spike starts from its own point, shifted along the left vector by (r − 0.3) ×
            // 1.4 and vertically by r × 0.8 − 0.2.
            Vec3 from = base.m_82549_(side.m_82490_((this.f_19796_.m_188500_() - 0.3) * 1.4))
                    .m_82520_(0.0, this.f_19796_.m_188500_() * 0.8 - 0.2, 0.0);
            // Three tight spikes, then five wide ones. The vertical jitter is 0.6 of the
            // horizontal, and the direction is renormalized after jittering.
            double spread = i < 3 ? 0.02 : 0.15;
            Vec3 dir = aim.m_82546_(from).m_82541_()
                    .m_82520_(this.f_19796_.m_188583_() * spread, this.f_19796_.m_188583_() * spread * 0.6, this.f_19796_.m_188583_() * spread)
                    .m_82541_();
            BoneSpikeProjectile spike = new BoneSpikeProjectile(this.m_9236_(), this);
            spike.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
            spike.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 1.9f, 0.0f);
            sl.m_7967_(spike);
        }

        // launch burst
        sl.m_8767_(ParticleTypes.f_235898_, base.f_82479_, base.f_82480_, base.f_82481_, 30, 0.6, 0.5, 0.6, 0.08);
        sl.m_8767_(ParticleTypes.f_123797_, base.f_82479_, base.f_82480_, base.f_82481_, 20, 0.6, 0.5, 0.6, 0.3);
    }

    /**
     * SONIC BLAST: a straight beam from the chest toward the target's eyes, reaching
     * 4 blocks past it (max 26). Enemies within 1.5 blocks of the beam take sonic
     * damage and are knocked along it.
     */
    private void fireSonic(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;

        Vec3 start = chestPos();
        Vec3 toTarget = target.m_146892_().m_82546_(start);
        Vec3 n = toTarget.m_82541_();
        // Example: eyes 10 blocks away give len 14, with particles at 1 through 13 blocks along
        // the beam; past 22 blocks the 26 cap applies.
        double len = Math.min(26.0, toTarget.m_82553_() + 4.0); // overshoot past the target
        Vec3 stop = start.m_82549_(n.m_82490_(len));
        // one particle per block along the beam
        for (int i = 1, steps = Mth.m_14107_(len); i < steps; i++) {
            Vec3 p = start.m_82549_(n.m_82490_(i));
            sl.m_8767_(ParticleTypes.f_235902_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        }
        this.m_5496_(SoundEvents.f_215771_, 3.0F, 1.0F);

        for (LivingEntity v : sl.m_6443_(LivingEntity.class,
                new AABB(start, stop).m_82400_(1.5), this::isEnemy)) {
            Vec3 c = v.m_20182_().m_82520_(0.0, v.m_20206_() * 0.5, 0.0);
            if (distSegSqr(c, start, stop) > 1.5 * 1.5) continue;
            // Uses m_269285_ instead of the m_269333_ source the other attacks use; a rejected hit
            // skips the push.
            if (!v.m_6469_(this.m_269291_().m_269285_(this), 12.0F)) continue;
            // vertical push follows the beam's pitch, with a lower bound
            launch(v, new Vec3(n.f_82479_, 0.0, n.f_82481_), 2.5,
                    0.5 * Math.max(-0.2, n.f_82480_ + 0.4));
        }
    }

    // ================= DEATH =================

    @Override
    public void m_6667_(DamageSource source) {
        // Clears the action id on the server, so an attack in progress stops its goal and never
        // reaches its impact frame during the death sequence.
        if (!this.m_9236_().f_46443_) setAnim(ANIM_NONE);
        super.m_6667_(source);
    }

    @Override
    protected void m_6153_() {
        // Does not call the parent, so this counter alone paces the sequence. The fall lands at
        // 38, rising particles come on even ticks 38 to 48 plus a larger burst at 39, and removal
        // happens at 50.
        this.f_20919_++;
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel sl) {
            Vec3 c = chestPos();
            // the body hits the ground
            if (this.f_20919_ == DEATH_IMPACT) {
                this.m_5496_(SoundEvents.f_11668_, 3.0F, 0.45F);
                this.m_5496_(SoundEvents.f_12059_, 3.0F, 0.5F);
                blockDust(sl, this.m_20182_().m_82549_(forward().m_82490_(1.2)), 30, 1.3);
                sl.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 20, 1.2, 0.1, 1.2, 0.05);
            }
            // particles rising from the fallen body until removal
            if (this.f_20919_ >= DEATH_IMPACT && this.f_20919_ < DEATH_LEN && this.f_20919_ % 2 == 0) {
                sl.m_8767_(ParticleTypes.f_235898_, c.f_82479_, this.m_20186_() + 0.9, c.f_82481_, 4, 0.3, 0.15, 0.3, 0.05);
            }
            if (this.f_20919_ == DEATH_IMPACT + 1) {
                sl.m_8767_(ParticleTypes.f_235898_, c.f_82479_, this.m_20186_() + 0.9, c.f_82481_, 25, 0.3, 0.4, 0.3, 0.06);
            }
        }
        // Checking m_213877_ makes removal happen once; the status byte goes out before the entity
        // is removed.
        if (this.f_20919_ >= DEATH_LEN && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    // ================= SOUNDS & FEEDBACK =================

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // No player interaction.
        return InteractionResult.PASS;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215776_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_215763_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays the same sound at volume 1 and pitch 1 whatever block is stepped on.
        this.m_5496_(SoundEvents.f_215773_, 1.0F, 1.0F);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Writes Enraged and Dormant next to the parent's data. The animation id is not written
        // here, so a loaded golem starts at ANIM_NONE unless Dormant restores the emerge pose.
        super.m_7380_(tag);
        tag.m_128379_("Enraged", this.enraged);
        tag.m_128379_("Dormant", isDormant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.enraged = tag.m_128471_("Enraged");
        // Goes through setDormant so the emerge pose is applied again; a false value leaves the
        // golem awake.
        if (tag.m_128471_("Dormant")) setDormant(true);
    }
}
