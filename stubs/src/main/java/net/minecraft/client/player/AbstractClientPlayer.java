// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer: a player in the client level, with a skin model name.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public String skin = "default"; // picks the player renderer: "default" or "slim"

    public AbstractClientPlayer(ClientLevel level) { super(level); }
}
