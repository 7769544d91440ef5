// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: attributes, health, hurt/death events, effects, equipment, gravity.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp, swingTime;
    private boolean dead, swinging;
    private InteractionHand useHand;
    public int f_20919_, f_20916_;
    public float f_20921_, f_20883_, f_20885_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for " + type.m_20675_());
        attributes = new AttributeMap(s);
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override protected void m_8097_() {}
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        ListTag list = new ListTag();
        for (MobEffectInstance i : effects.values()) {
            CompoundTag t = new CompoundTag();
            t.putInt("Id", i.m_19544_().getId());
            t.putInt("Duration", i.m_19557_());
            t.putInt("Amplifier", i.m_19564_());
            list.add(t);
        }
        tag.m_128365_("ActiveEffects", list);
    }

    // Effects first, so a max health they raise holds the loaded health.
    @Override
    public void m_7378_(CompoundTag tag) {
        // Effects go through the add method here, which applies their attribute modifiers; the
        // game puts them straight into the map and takes the modifiers from the saved attributes.
        ListTag list = tag.m_128437_("ActiveEffects", 10);
        for (int n = 0; n < list.size(); n++) {
            CompoundTag t = list.m_128728_(n);
            m_7292_(new MobEffectInstance(MobEffect.byId(t.getInt("Id")), t.getInt("Duration"), t.getInt("Amplifier")));
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Mth.m_14036_(h, 0, m_21233_()); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_(); }
    @Override public boolean m_6087_() { return m_6084_(); }
    @Nullable public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }
    public double m_21133_(Attribute a) {
        AttributeInstance i = attributes.m_22146_(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a.m_22087_());
        return i.m_22135_();
    }
    public RandomSource m_217043_() { return f_19796_; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only LivingHurtEvent fires and damage comes straight off health; the game first posts
        // LivingAttackEvent, keeps a short invulnerable window after each hit, and applies armour
        // and absorption.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        LivingHurtEvent ev = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(ev)) return false;
        if (source.m_7639_() instanceof LivingEntity a) setLastHurtByMob(a);
        f_20916_ = 10;
        m_21153_(health - ev.getAmount());
        if (m_21224_()) m_6667_(source); else play(m_7975_(source));
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        play(m_5592_());
    }

    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        double px = xo, pz = zo;
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        // The swing lasts 6 ticks here; in the game haste shortens it and mining fatigue lengthens
        // it.
        if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
        f_20921_ = swingTime / 6f;
        if (m_21224_()) { m_6153_(); return; }
        if (!m_9236_().f_46443_) {
            tickEffects();
            m_6140_();
            Vec3 v = m_20184_();
            if (!m_20068_()) m_20256_(v = v.m_82520_(0, -0.08, 0));
            m_6478_(MoverType.SELF, v);
            v = m_20184_();
            // Every ground block counts as friction 0.6 here; in the game ice and slime blocks are
            // more slippery.
            double f = m_20096_() ? 0.6 * 0.91 : 0.91;
            m_20334_(v.f_82479_ * f, v.f_82480_ * 0.98, v.f_82481_ * f);
            if (m_20096_()) f_19789_ = 0; else if (m_20186_() < yo) f_19789_ += (float) (yo - m_20186_());
        }
        // On the client the server's position updates move the entity between its ticks, so the
        // walk counts the move made since its previous tick (nothing moves it within one).
        boolean client = m_9236_().f_46443_ && f_19797_ > 1;
        double dx = m_20185_() - (client ? px : xo), dz = m_20189_() - (client ? pz : zo);
        f_267362_.update(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4f, 1f), 0.4f);
    }

    protected void m_6140_() {}

    private void tickEffects() {
        for (MobEffectInstance i : new ArrayList<>(effects.values()))
            if (!i.tick(this) && effects.get(i.m_19544_()) == i) m_21195_(i.m_19544_());
    }

    public boolean m_7292_(MobEffectInstance e) { return m_147207_(e, null); }

    /**
     * No effect events fire here; Forge posts them on add, removal and expiry, and the game
     * updates a running instance in place, keeping a weaker but longer one hidden to resume later.
     */
    public boolean m_147207_(MobEffectInstance e, @Nullable Entity source) {
        MobEffect m = e.m_19544_();
        MobEffectInstance old = effects.get(m);
        if (old != null) {
            // A weaker or shorter instance does not replace the running one.
            if (e.m_19564_() < old.m_19564_() || e.m_19564_() == old.m_19564_() && !longer(e, old)) return false;
            m.m_6385_(this, attributes, old.m_19564_());
        }
        effects.put(m, e);
        m.m_6386_(this, attributes, e.m_19564_());
        return true;
    }

    private static boolean longer(MobEffectInstance a, MobEffectInstance b) {
        return !b.m_267577_() && (a.m_267577_() || a.m_19557_() > b.m_19557_());
    }

    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    @Nullable public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }

    public boolean m_21195_(MobEffect e) {
        MobEffectInstance i = effects.remove(e);
        if (i == null) return false;
        e.m_6385_(this, attributes, i.m_19564_());
        if (health > m_21233_()) m_21153_(health);
        return true;
    }

    public boolean m_6117_() { return useHand != null; }
    public ItemStack m_21211_() { return useHand == null ? ItemStack.f_41583_ : m_21120_(useHand); }
    public void startUsingItem(InteractionHand hand) { useHand = hand; }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21120_(InteractionHand h) { return m_6844_(slot(h)); }
    public void m_21008_(InteractionHand h, ItemStack s) { m_8061_(slot(h), s); }
    public ItemStack m_6844_(EquipmentSlot s) { return equipment.getOrDefault(s, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot s, ItemStack stack) { equipment.put(s, stack); }
    private static EquipmentSlot slot(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public void m_21166_(EquipmentSlot s) {}

    public void m_6674_(InteractionHand h) { swinging = true; swingTime = 0; }
    public boolean m_142066_() { return m_6084_(); }
    /**
     * Peaceful difficulty is not checked here; in the game no mob can target a player on peaceful.
     */
    public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(@Nullable LivingEntity e) { lastHurtByMob = e; lastHurtByMobTimestamp = f_19797_; }

    // Samples the eye-to-eye segment every 0.25 blocks.
    public boolean m_142582_(Entity e) {
        // A sample inside any cell with a non-empty shape blocks sight here, even if it misses the
        // shape; the game casts a ray and gives no sight past 128 blocks or across levels.
        Vec3 a = m_146892_(), d = e.m_146892_().m_82546_(a);
        for (int i = 0, n = (int) Math.ceil(d.m_82553_() / 0.25); i <= n; i++) {
            Vec3 p = a.m_82549_(d.m_82490_(n == 0 ? 0 : (double) i / n));
            BlockPos b = BlockPos.m_274446_(p);
            if (!m_9236_().m_8055_(b).m_60812_(m_9236_(), b).m_83281_()) return false;
        }
        return true;
    }

    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }
    private void play(@Nullable SoundEvent s) { if (s != null) m_5496_(s, 1f, 1f); }
}
