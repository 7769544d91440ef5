// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: a block's sound set (only identity here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56743_ = new SoundType(), f_154654_ = new SoundType();
}
