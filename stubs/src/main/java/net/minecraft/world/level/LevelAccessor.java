// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor: block writes, difficulty, game time.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    long m_46467_();

    Difficulty m_46791_();

    DifficultyInstance m_6436_(BlockPos pos);
}
