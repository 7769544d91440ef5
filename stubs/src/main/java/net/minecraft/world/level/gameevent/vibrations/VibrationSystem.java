// Stand-in for Minecraft's net.minecraft.world.level.gameevent.vibrations.VibrationSystem: vibration data and its tick (no simulation).
package net.minecraft.world.level.gameevent.vibrations;

import net.minecraft.world.level.Level;

public interface VibrationSystem {
    Data m_280002_();

    User m_280445_();

    class Data {
        public int ticks;
    }

    interface User {}

    interface Ticker {
        static void m_280259_(Level level, Data data, User user) { data.ticks++; }
    }
}
