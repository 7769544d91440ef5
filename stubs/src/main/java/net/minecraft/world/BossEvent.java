// Stand-in for Minecraft's net.minecraft.world.BossEvent: a boss bar's name, colour, overlay and progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private Component name;
    private BossBarColor color;
    private float progress = 1f;

    /**
     * The overlay is dropped here; the game keeps it on the bar.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; this.color = color; }

    public void m_6456_(Component n) { name = n; }
    public void m_6451_(BossBarColor c) { color = c; }
    public void m_142711_(float p) { progress = p; }
    public Component name() { return name; }
    public BossBarColor color() { return color; }
    public float progress() { return progress; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
