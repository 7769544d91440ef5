// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: factory of the damage sources in use.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource m_269285_(Entity e) { return new DamageSource(DamageTypes.SONIC_BOOM, e, e); }
    public DamageSource m_269425_() { return new DamageSource(DamageTypes.MAGIC, null, null); }
    public DamageSource m_269104_(AbstractArrow arrow, @Nullable Entity owner) { return new DamageSource(DamageTypes.ARROW, arrow, owner); }
    public DamageSource m_269075_(Player p) { return new DamageSource(DamageTypes.f_268464_, p, p); }
    public DamageSource outOfWorld() { return new DamageSource(DamageTypes.OUT_OF_WORLD, null, null); }
}
