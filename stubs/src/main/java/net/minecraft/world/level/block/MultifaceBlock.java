// Stand-in for Minecraft's net.minecraft.world.level.block.MultifaceBlock: a block on any of its six faces (one boolean each).
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class MultifaceBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = new EnumMap<>(Direction.class);
    static { for (Direction d : Direction.values()) FACES.put(d, BooleanProperty.m_61465_(d.name().toLowerCase(Locale.ROOT))); }

    public MultifaceBlock(BlockBehaviour.Properties properties) { super(properties); }

    public static BooleanProperty m_153933_(Direction d) { return FACES.get(d); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every one of the six faces gets a property here, while the game's MultifaceBlock skips
        // faces that its face-support check rejects.
        for (Direction d : Direction.values()) builder.m_61104_(FACES.get(d));
    }
}
