// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: who asks for a shape; carries nothing here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
