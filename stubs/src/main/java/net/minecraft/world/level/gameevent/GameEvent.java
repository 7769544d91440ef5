// Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent: a named game event.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    private final String name;

    /**
     * The radius is dropped here; Minecraft keeps it as the notification radius.
     */
    public GameEvent(String name, int radius) { this.name = name; }

    @Override public String toString() { return "GameEvent{" + name + "}"; }
}
