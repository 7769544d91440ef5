// Stand-in for Minecraft's net.minecraft.core.particles.DustColorTransitionOptions: dust fading between two colours.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustColorTransitionOptions(Vector3f from, Vector3f to, float scale) implements ParticleOptions {
}
