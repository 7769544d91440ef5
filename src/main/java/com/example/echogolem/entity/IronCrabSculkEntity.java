package com.example.echogolem.entity;

import com.example.echogolem.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The iron crab: a small armoured sculk monster that shuts itself in its shell while it has no
 * target and clamps what it bites (the CLAMPED effect).
 */
public class IronCrabSculkEntity extends Monster {

    /**
     * Synced so the client can see whether the claw holds something. It stays false until a bite
     * lands.
     */
    private static final EntityDataAccessor<Boolean> DATA_CLAMPING =
            SynchedEntityData.m_135353_(IronCrabSculkEntity.class, EntityDataSerializers.f_135035_);

    private static final int CLAMP_TICKS = 40;
    /** Ticks the glow blinks after a hurt: four of the renderer's 3-tick blocks. */
    private static final int FLICKER_TICKS = 12;
    /** Shell moves a tenth of the way per tick, so hiding or coming out takes 10 ticks. */
    private static final float HIDE_STEP = 0.1F;

    /** 0 = out of the shell, 1 = shut in; hideO is last tick's value for interpolation. */
    public float hide, hideO;
    public int flickerTicks;

    public IronCrabSculkEntity(EntityType<? extends IronCrabSculkEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22278_, 0.6D);
    }

    /** The plain hostile-mob rule: not peaceful, dark enough, a valid block to stand on. */
    public static boolean checkSpawnRules(EntityType<IronCrabSculkEntity> type, ServerLevelAccessor level,
                                          MobSpawnType reason, BlockPos pos, RandomSource random) {
        return Monster.m_219013_(type, level, reason, pos, random);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag must be defined here before any read or write of it.
        this.f_19804_.m_135372_(DATA_CLAMPING, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isClamping() {
        return this.f_19804_.m_135370_(DATA_CLAMPING);
    }

    /** 0 above three quarters of max health, 1 above half, 2 above a quarter, 3 below. */
    public int getCrackLevel() {
        // Example: 12 of 30 health is 0.4, which is level 2. A zero max health gives NaN, which
        // fails every test and lands on 3.
        float f = this.m_21223_() / this.m_21233_();
        return f > 0.75F ? 0 : f > 0.5F ? 1 : f > 0.25F ? 2 : 3;
    }

    @Override
    public void m_8119_() {
        // A hurt that lands sets the hurt time to 10 on both sides, so the first tick after it
        // starts the blink on the client too, where the hurt itself does not run.
        boolean hurt = this.f_20916_ == 10;
        // The hurt time is read before this call, which counts it down.
        super.m_8119_();
        // Both sides: the target is not synced to the client but the aggressive flag is.
        this.hideO = this.hide;
        // hideO is copied first so the renderer can blend between last tick and this one. hide
        // never leaves 0..1.
        this.hide = Math.max(0.0F, Math.min(1.0F, this.hide + (this.m_5912_() ? -HIDE_STEP : HIDE_STEP)));
        if (this.flickerTicks > 0) this.flickerTicks--;
        // Set after the countdown, so a fresh hit always starts a full 12 ticks.
        if (hurt) this.flickerTicks = FLICKER_TICKS;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = this.m_5448_();
        // Aggressive exactly while it has a target: this is what opens the shell.
        this.m_21561_(target != null);
        // The claw lets go once the victim is free of CLAMPED, or gone.
        if (isClamping() && (target == null || !target.m_21023_(ModEffects.CLAMPED.get()))) {
            this.f_19804_.m_135381_(DATA_CLAMPING, false);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Only a hit that landed clamps the target, with the crab passed as the effect's source.
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            living.m_147207_(new MobEffectInstance(ModEffects.CLAMPED.get(), CLAMP_TICKS, 0), this);
            // Every landed bite renews the 40 ticks and sets the flag again.
            this.f_19804_.m_135381_(DATA_CLAMPING, true);
        }
        return hit;
    }
}
