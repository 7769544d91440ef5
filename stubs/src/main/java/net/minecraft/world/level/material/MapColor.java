// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor: a block's map colour (identity only).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283750_ = new MapColor(), f_283772_ = new MapColor();
}
