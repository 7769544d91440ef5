// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities: flying and instant-build flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_, f_35937_;
}
