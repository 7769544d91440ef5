// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: an item with a count and damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count, damage;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_41614_() { return m_41720_().edible; }
    public int m_41776_() { return m_41720_().m_41462_(); }
    public boolean m_41763_() { return m_41776_() > 0; }
    public int m_41773_() { return damage; }
    public void m_41721_(int d) { damage = Math.max(0, d); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        s.damage = damage;
        return s;
    }

    // Server side only; creative players wear nothing out. At max damage the stack loses one and the rest is fresh.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_7500_()) return;
        // No Unbreaking roll here; Minecraft may skip points of damage for enchanted stacks.
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
