// Stand-in for Minecraft's net.minecraft.world.level.LevelReader: emptiness, loading and light queries.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean m_46859_(BlockPos pos);

    boolean m_46749_(BlockPos pos);

    int m_46803_(BlockPos pos);
}
