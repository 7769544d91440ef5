// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: the vanilla particle kinds the mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    public static final SimpleParticleType
            f_123745_ = s("f_123745_"), f_123747_ = s("f_123747_"), f_123759_ = s("f_123759_"), f_123766_ = s("f_123766_"),
            f_123797_ = s("f_123797_"), f_123813_ = s("f_123813_"), f_175830_ = s("f_175830_"), f_235898_ = s("f_235898_"),
            f_235900_ = s("f_235900_"), f_235902_ = s("f_235902_");

    private static SimpleParticleType s(String name) { return new SimpleParticleType(name); }
}
