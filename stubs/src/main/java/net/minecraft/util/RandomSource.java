// Stand-in for Minecraft's net.minecraft.util.RandomSource: random numbers, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    Random random(); // the backing generator

    static RandomSource m_216327_() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return () -> r;
    }

    default int m_188503_(int bound) { return random().nextInt(bound); }
    default double m_188500_() { return random().nextDouble(); }
    default float m_188501_() { return random().nextFloat(); }
    default double m_188583_() { return random().nextGaussian(); }
    default long m_188505_() { return random().nextLong(); }
    default boolean m_188499_() { return random().nextBoolean(); }
}
