// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: a hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;

    /**
     * Pos and inside are dropped here; Minecraft keeps both for its getters.
     */
    public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean inside) {
        super(location);
        this.face = face;
    }

    public Direction m_82434_() { return face; }
}
