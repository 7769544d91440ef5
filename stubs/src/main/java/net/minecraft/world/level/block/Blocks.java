// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the few vanilla blocks used here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_()) {
        @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.m_83040_(); }
        @Override public String toString() { return "minecraft:air"; }
    };
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)) {
        @Override public String toString() { return "minecraft:stone"; }
    };
    /**
     * This is a plain MultifaceBlock, where the game uses its own sculk vein subclass.
     */
    public static final Block f_220856_ = new MultifaceBlock(Properties.m_284310_().m_60910_()) {
        @Override public String toString() { return "minecraft:sculk_vein"; }
    };
}
