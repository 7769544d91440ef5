// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client singleton holding the client level and local player.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;

    public static Minecraft m_91087_() { return INSTANCE; }
    public boolean m_91104_() { return false; }
}
