package com.example.echogolem.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/** Sculk poison: one point of magic damage at a fixed interval that halves per amplifier level. */
public class SculkPoisonEffect extends MobEffect {

    public SculkPoisonEffect() {
        super(MobEffectCategory.HARMFUL, 0x0F4C5C);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Magic damage ignores armour, so iron-plated mobs are not spared.
        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Every 40 ticks at level I, 20 at II, 10 at III...; the shift is capped because Java
        // shifts by the count mod 32, and the interval never drops below one tick.
        int interval = Math.max(1, 40 >> Math.min(amplifier, 6));
        // At amplifier 2 the interval is 40 >> 2 = 10. From amplifier 6 up, 40 >> 6 = 0 is raised
        // to 1, so damage lands every tick.
        return duration % interval == 0;
    }
}
