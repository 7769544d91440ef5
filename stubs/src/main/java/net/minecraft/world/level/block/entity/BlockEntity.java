// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: data attached to one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * This keeps only type, position and state, with no level, saving or change marking.
 */
public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private BlockState state;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.pos = pos; this.state = state; }

    public BlockEntityType<?> m_58903_() { return type; }
    public void setBlockState(BlockState state) { this.state = state; }
}
