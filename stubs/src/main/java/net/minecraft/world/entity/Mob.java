// Stand-in for Minecraft's net.minecraft.world.entity.Mob: goal and target selectors, target, look control, spawn and conversion.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {}
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity t) { target = t; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean a) { aggressive = a; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    /**
     * Accepts every type here, whereas Minecraft's Mob refuses the ghast type.
     */
    public boolean m_6549_(EntityType<?> type) { return true; }
    @Nullable protected SoundEvent m_7515_() { return null; }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Deals only attack_damage here, whereas Minecraft's Mob also adds enchantment damage and
     * knockback.
     */
    public boolean m_7327_(Entity t) {
        return t.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    /**
     * Ticks only both selectors, and does so every tick, whereas Minecraft's Mob also ticks
     * sensing, navigation and the move, look and jump controls.
     */
    @Override
    protected void m_6140_() {
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        m_8024_();
    }

    protected void m_8024_() {}

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Returns spawnData unchanged, whereas Minecraft's Mob also adds a random follow-range
        // bonus.
        return spawnData;
    }

    // Same place, rotation and health ratio; finalizeSpawn(CONVERSION).
    @Nullable
    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        if (m_213877_()) return null;
        T m = type.m_20615_(m_9236_());
        if (m == null) return null;
        m.m_6034_(m_20185_(), m_20186_(), m_20189_());
        m.m_146922_(m_146908_());
        m.m_146926_(m_146909_());
        m.f_20883_ = f_20883_;
        m.f_20885_ = f_20885_;
        m.m_21153_(m.m_21233_() * m_21223_() / m_21233_());
        if (keepEquipment) for (EquipmentSlot s : EquipmentSlot.values()) m.m_8061_(s, m_6844_(s).m_41777_());
        if (m_9236_() instanceof ServerLevel sl) m.m_6518_(sl, sl.m_6436_(m_20183_()), MobSpawnType.CONVERSION, null, null);
        m_9236_().m_7967_(m);
        m_146870_();
        return m;
    }
}
