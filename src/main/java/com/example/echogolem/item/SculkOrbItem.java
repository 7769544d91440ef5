package com.example.echogolem.item;

import com.example.echogolem.entity.SculkOrbEntity;
import com.example.echogolem.registry.ModEntities;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Using a sculk orb rolls a SculkOrbEntity out in front of the player. */
public class SculkOrbItem extends Item {

    public SculkOrbItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server spawns the orb; clients get it through entity tracking.
        if (!level.f_46443_) {
            Vec3 look = player.m_20154_();
            // 0.6 blocks ahead of the eyes keeps the orb clear of the player's own box.
            Vec3 at = player.m_146892_().m_82549_(look.m_82490_(0.6D));
            SculkOrbEntity orb = new SculkOrbEntity(ModEntities.SCULK_ORB.get(), level);
            orb.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
            // Launched at 0.5 blocks per tick along the look direction.
            orb.m_20256_(look.m_82490_(0.5D));
            level.m_7967_(orb);
        }
        // Runs on both sides so the client's stack count matches. A player whose f_35937_ ability
        // flag is set keeps the orb.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        // Passes the same side flag the spawn check above uses.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
