// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: one box in block space (0..1), or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB box;

    public VoxelShape(AABB box) { this.box = box; }

    public boolean m_83281_() { return box == null; }
    public AABB bounds() { return box; }
}
