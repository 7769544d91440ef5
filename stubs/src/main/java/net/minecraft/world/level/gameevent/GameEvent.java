// Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent: a named game event with a notification radius.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    private final String name;
    private final int radius;

    public GameEvent(String name, int radius) { this.name = name; this.radius = radius; }

    public String getName() { return name; }
    public int getRadius() { return radius; }
    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
