// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: game mode, abilities and a plain melee attack.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private GameType gameMode = GameType.SURVIVAL;

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public void setGameMode(GameType mode) { gameMode = mode; abilities.f_35937_ = mode == GameType.CREATIVE; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    @Override public boolean m_142066_() { return !m_7500_() && !m_5833_() && super.m_142066_(); }
    public Abilities m_150110_() { return abilities; }

    /**
     * One flat hit; Minecraft also scales the damage by the attack cooldown and adds crits, sweeps
     * and knockback.
     */
    public void m_5706_(Entity target) {
        float dmg = m_21051_(Attributes.f_22281_) == null ? 1f : (float) m_21133_(Attributes.f_22281_);
        ItemStack stack = m_21205_();
        if (target.m_6469_(m_269291_().m_269075_(this), dmg) && !stack.m_41619_() && target instanceof LivingEntity l)
            stack.m_41720_().m_7579_(stack, l, this);
    }
}
