// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance: the difficulty handed to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
    public final Difficulty difficulty;

    public DifficultyInstance(Difficulty difficulty) { this.difficulty = difficulty; }
}
