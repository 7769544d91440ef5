/*
 * Raises damage of type f_268464_ when the attacking player's held stack is a SonicMaceItem that
 * is usable and can smash-attack; other damage types and non-player sources are left unchanged.
 */
package com.example.echogolem.item;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "echogolem", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SonicMaceEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!event.getSource().m_276093_(DamageTypes.f_268464_)) {
            return;
        }

        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof SonicMaceItem
                    && SonicMaceItem.isUsable(stack)
                    && SonicMaceItem.canSmashAttack(player)) {
                // The bonus is added on top of the event's current amount rather than replacing
                // it.
                event.setAmount(event.getAmount() + SonicMaceItem.getSmashBonusDamage(player));
            }
        }
    }
}
