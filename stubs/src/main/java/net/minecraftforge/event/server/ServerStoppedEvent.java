// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppedEvent: posted when the server has stopped.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
}
