// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects: the vanilla effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * These modifier UUIDs are not the ones the game's effects use.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF)
            .m_19472_(Attributes.f_22279_, "3c1b6f0e-52a4-4b8e-9d2a-7f1e0c9b5a01", 0.2, Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x8BAFE0)
            .m_19472_(Attributes.f_22279_, "8e2d4a17-0b6c-4f3a-a5e9-1d7c3b2f6e02", -0.15, Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700)
            .m_19472_(Attributes.f_22281_, "5a7f3c29-d14e-4b06-8c3a-6e9b0f1d2a03", 3.0, Operation.ADDITION);
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 0x292721);
}
