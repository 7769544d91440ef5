package com.example.echogolem.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Clamped: held in an iron crab's claw, the bearer cannot walk while it lasts. */
public class ClampedEffect extends MobEffect {

    /**
     * Each landed iron crab bite gives this for CLAMP_TICKS. The crab lets go once the bearer no
     * longer has it.
     */
    public ClampedEffect() {
        super(MobEffectCategory.HARMFUL, 0x8C6A55);
        // Multiplying the total by (1 - 1) takes movement speed to zero whatever else raises it.
        // The UUID is fixed so the modifier added on apply is the one removed on expiry.
        this.m_19472_(Attributes.f_22279_, "6f3c2a1e-7d4b-4c58-9a0e-3b1d5e7f9c21", -1.0D,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
