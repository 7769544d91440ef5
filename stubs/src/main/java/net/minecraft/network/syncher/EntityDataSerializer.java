// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: marks the value type of a synced value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
