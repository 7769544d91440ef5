package com.example.echogolem.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The sonic mace: a falling player's hit gets a smash bonus on top (added by SonicMaceEvents);
 * every hit wears it by one point of durability.
 */
public class SonicMaceItem extends Item {

    /** A fall shorter than this is an ordinary hit, not a smash. */
    private static final float SMASH_MIN_FALL = 1.5F;
    private static final float BONUS_PER_BLOCK = 4.0F;

    public SonicMaceItem(Item.Properties properties) {
        super(properties);
    }

    /** Keeps its last point of durability in reserve, so a worn mace stops smashing before it breaks. */
    public static boolean isUsable(ItemStack stack) {
        // With a maximum of 100, damage 0..98 is usable; at 99 the mace stops smashing.
        return stack.m_41773_() < stack.m_41776_() - 1;
    }

    public static boolean canSmashAttack(Player player) {
        // Needs both a fall past 1.5 blocks and the f_35935_ ability flag being off.
        return player.f_19789_ > SMASH_MIN_FALL && !player.m_150110_().f_35935_;
    }

    /** 4 damage per block fallen past 1.5: a 4-block fall adds 10. */
    public static float getSmashBonusDamage(Player player) {
        return Math.max(0.0F, player.f_19789_ - SMASH_MIN_FALL) * BONUS_PER_BLOCK;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Costs one point per hit, and the callback runs for the main hand if that breaks the
        // stack.
        stack.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
