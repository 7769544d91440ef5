// Stand-in for Minecraft's net.minecraft.world.entity.monster.Monster: hostile mobs, their attributes and spawn rule.
package net.minecraft.world.entity.monster;

import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33035_() { return m_21552_().m_22266_(Attributes.f_22281_); }

    // Plain: block light only (no sky light), compared with a random 0..7.
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        return level.m_46803_(pos) <= random.m_188503_(8);
    }

    /**
     * The reason is ignored, so spawner spawns still need a sturdy floor here, unlike Minecraft,
     * where spawners skip that check.
     */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        return level.m_46791_() != Difficulty.PEACEFUL && m_219009_(level, pos, random)
                && level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }
}
