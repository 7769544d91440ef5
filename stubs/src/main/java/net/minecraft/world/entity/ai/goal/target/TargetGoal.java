// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.TargetGoal: keeps a target while it stays valid and in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;

    public TargetGoal(Mob mob, boolean mustSee) { f_26135_ = mob; f_26136_ = mustSee; }

    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    protected boolean valid(LivingEntity t) {
        return t != f_26135_ && t.m_6084_() && f_26135_.m_6779_(t) && f_26135_.m_6549_(t.m_6095_())
                && f_26135_.m_20280_(t) <= m_7623_() * m_7623_();
    }

    /**
     * Ignores sight, whereas Minecraft's TargetGoal drops a target left unseen too long when
     * mustSee is set.
     */
    @Override public boolean m_8045_() { LivingEntity t = f_26135_.m_5448_(); return t != null && valid(t); }
    @Override public void m_8041_() { f_26135_.m_6710_(null); }
}
