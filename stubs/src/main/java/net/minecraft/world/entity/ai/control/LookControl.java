// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.LookControl: turns the mob to face an entity at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    // forward = (-sin(yaw), 0, cos(yaw)) then points at the entity.
    public void m_24960_(Entity e, float maxYaw, float maxPitch) {
        double dx = e.m_20185_() - mob.m_20185_(), dz = e.m_20189_() - mob.m_20189_();
        if (dx * dx + dz * dz < 1.0E-8) return;
        // maxYaw and maxPitch are ignored and pitch is never set; Minecraft turns stepwise.
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        mob.f_20885_ = yaw;
    }
}
