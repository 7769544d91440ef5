// Stand-in for Minecraft's net.minecraft.world.item.Item: an item kind with its durability.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxDamage;
    final boolean edible;

    public Item(Properties p) { maxDamage = p.maxDamage; edible = p.food; }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.f_41852_); }

    @Override public Item m_5456_() { return this; }
    public int m_41462_() { return maxDamage; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /**
     * Gives the class name, unlike Minecraft, which gives the item's registry path.
     */
    @Override public String toString() { return getClass().getSimpleName(); }

    public static class Properties {
        int maxDamage;
        boolean food;

        // Stack size and rarity change nothing the stand-in reads.
        public Properties m_41487_(int n) { return this; }
        public Properties m_41497_(Rarity r) { return this; }
        public Properties m_41503_(int d) { maxDamage = d; return this; }
        public Properties food() { food = true; return this; } // plain: edible, without food values
    }
}
