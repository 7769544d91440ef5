// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation: no path finding here.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void m_26573_() {}
}
