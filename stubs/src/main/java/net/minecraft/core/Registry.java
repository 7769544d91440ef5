// Stand-in for Minecraft's net.minecraft.core.Registry: an empty marker, only used as a type in registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
