// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions: what a particle call passes; only recorded.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
