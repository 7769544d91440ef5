package com.example.echogolem.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Evolved: the permanent mark Evolution gives a mob. It raises max health by half, which is why
 * SculkOrbEntity heals to the max health read after evolving.
 */
public class EvolvedEffect extends MobEffect {

    /**
     * Worked number: with no other health modifiers, a base of 30 becomes 30 x 1.5 = 45.
     */
    public EvolvedEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x9B30FF);
        // Fixed UUID: the same modifier must be found again when the effect is removed.
        this.m_19472_(Attributes.f_22276_, "3a9e5b7c-1f2d-4e6a-8b0c-5d7f9a1c3e42", 0.5D,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
