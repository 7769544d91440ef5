// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: owner, shooting and which entities it may hit.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity o) { owner = o; }
    @Nullable public Entity m_19749_() { return owner; }

    // Plain: no inaccuracy spread.
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    /**
     * Never hits the owner here; Minecraft allows it once the projectile has left its owner.
     */
    protected boolean m_5603_(Entity e) { return !e.m_5833_() && e.m_6084_() && e.m_6087_() && e != owner; }
}
