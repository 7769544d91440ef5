// Stand-in for Minecraft's net.minecraft.world.level.block.entity.SculkSensorBlockEntity: a sculk sensor's vibration data holder.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;

public class SculkSensorBlockEntity extends BlockEntity implements VibrationSystem {
    private final VibrationSystem.Data data = new VibrationSystem.Data();
    /**
     * The user is empty; the game's user supplies a listening range and handles received
     * vibrations.
     */
    private final VibrationSystem.User user = new VibrationSystem.User() {};

    public SculkSensorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public SculkSensorBlockEntity(BlockPos pos, BlockState state) { this(BlockEntityType.SCULK_SENSOR, pos, state); }

    @Override public VibrationSystem.Data m_280002_() { return data; }
    @Override public VibrationSystem.User m_280445_() { return user; }
}
