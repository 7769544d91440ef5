// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow: flies along its velocity and hits entities or blocks.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, level);
        Vec3 eye = owner.m_146892_();
        m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        m_5602_(owner);
    }

    @Override protected void m_8097_() {}
    /**
     * Loading and saving do nothing here, unlike Minecraft, which stores the arrow's damage,
     * pickup rule and stuck state.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    public void m_36781_(double d) { baseDamage = d; }
    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        // A stuck arrow never moves again here; Minecraft frees it once its block is gone.
        if (inGround || m_213877_()) return;
        Vec3 from = m_20182_(), v = m_20184_(), to = from.m_82549_(v);
        double best = Double.MAX_VALUE;
        BlockHitResult block = null;
        Level level = m_9236_();
        for (int x = Mth.m_14107_(Math.min(from.f_82479_, to.f_82479_)); x <= Mth.m_14107_(Math.max(from.f_82479_, to.f_82479_)); x++)
            for (int y = Mth.m_14107_(Math.min(from.f_82480_, to.f_82480_)); y <= Mth.m_14107_(Math.max(from.f_82480_, to.f_82480_)); y++)
                for (int z = Mth.m_14107_(Math.min(from.f_82481_, to.f_82481_)); z <= Mth.m_14107_(Math.max(from.f_82481_, to.f_82481_)); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    VoxelShape s = level.m_8055_(p).m_60812_(level, p);
                    if (s.m_83281_()) continue;
                    AABB box = s.bounds().m_82386_(x, y, z);
                    Optional<Vec3> hit = box.clip(from, to);
                    if (hit.isPresent() && hit.get().m_82557_(from) < best) {
                        best = hit.get().m_82557_(from);
                        block = new BlockHitResult(hit.get(), face(box, hit.get(), v), p, false);
                    }
                }
        Entity target = null;
        AABB sweep = new AABB(from, to).m_82400_(1.0);
        for (Entity e : level.m_6249_(this, sweep, this::m_5603_)) {
            Optional<Vec3> hit = e.m_20191_().m_82400_(0.3).clip(from, to);
            if (hit.isPresent() && hit.get().m_82557_(from) < best) { best = hit.get().m_82557_(from); target = e; }
        }
        if (target != null) m_5790_(new EntityHitResult(target));
        else if (block != null) m_8060_(block);
        else m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // No drag here; Minecraft also multiplies the velocity by 0.99 each tick in air.
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.05, 0));
    }

    private static Direction face(AABB b, Vec3 p, Vec3 v) {
        double e = 1.0E-7;
        if (v.f_82479_ > 0 && Math.abs(p.f_82479_ - b.f_82288_) < e) return Direction.WEST;
        if (v.f_82479_ < 0 && Math.abs(p.f_82479_ - b.f_82291_) < e) return Direction.EAST;
        if (v.f_82480_ > 0 && Math.abs(p.f_82480_ - b.f_82289_) < e) return Direction.DOWN;
        if (v.f_82480_ < 0 && Math.abs(p.f_82480_ - b.f_82292_) < e) return Direction.UP;
        if (v.f_82481_ > 0 && Math.abs(p.f_82481_ - b.f_82290_) < e) return Direction.NORTH;
        if (v.f_82481_ < 0 && Math.abs(p.f_82481_ - b.f_82293_) < e) return Direction.SOUTH;
        return Direction.UP; // started inside the block
    }

    protected void m_5790_(EntityHitResult r) {
        r.m_82443_().m_6469_(m_269291_().m_269104_(this, m_19749_()), (float) Math.ceil(m_20184_().m_82553_() * baseDamage));
        // Discarded even when the hurt call fails; Minecraft bounces the arrow back instead.
        m_146870_();
    }

    protected void m_8060_(BlockHitResult r) {
        Vec3 p = r.m_82450_();
        m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
