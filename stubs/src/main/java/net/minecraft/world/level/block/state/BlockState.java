// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: an immutable block + property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("No property " + p + " in " + block);
        return p.getValueClass().cast(values.get(p));
    }

    /**
     * A new state is built on every call, while the game returns one shared instance per value
     * set, so states here must be compared with equals.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p) || !p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Bad property " + p + "=" + value + " for " + block);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(p, value);
        return new BlockState(block, copy);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.m_5939_(this, level, pos, null); }

    /**
     * The face is ignored and the whole collision shape is checked against the full block; the
     * game tests only the given face.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        VoxelShape s = m_60812_(level, pos), full = Shapes.m_83144_();
        return !s.m_83281_() && (s == full || s.bounds().equals(full.bounds()));
    }

    public int m_60791_() { return block.properties.lightEmission.applyAsInt(this); }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }

    @Override
    public String toString() {
        if (values.isEmpty()) return block.toString();
        StringJoiner j = new StringJoiner(",", block + "{", "}");
        values.forEach((p, v) -> j.add(p.getName() + "=" + (v instanceof StringRepresentable r ? r.m_7912_() : v)));
        return j.toString();
    }
}
