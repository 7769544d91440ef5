// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.SculkSensorPhase: a sculk sensor's phase.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum SculkSensorPhase implements StringRepresentable {
    INACTIVE, ACTIVE, COOLDOWN;

    @Override public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
