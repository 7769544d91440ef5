// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.MeleeAttackGoal: faces the target and hits it within reach on a cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private int cooldown;

    /**
     * The speed and followEvenIfNotSeen arguments are ignored, and the mob never moves toward its
     * target, whereas Minecraft's goal paths to it.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
    @Override public void m_8056_() { mob.m_21561_(true); cooldown = 0; }
    @Override public void m_8041_() { mob.m_21561_(false); }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30f, 30f);
        cooldown = Math.max(cooldown - 1, 0);
        double reach = mob.m_20205_() * 2.0;
        if (cooldown <= 0 && mob.m_20280_(t) <= reach * reach + t.m_20205_()) {
            cooldown = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(t);
        }
    }
}
