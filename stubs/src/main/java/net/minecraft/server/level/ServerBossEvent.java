// Stand-in for Minecraft's net.minecraft.server.level.ServerBossEvent: a boss bar with the players who see it.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    // Each player keeps the bars it is shown, as the client would from the bar packets.
    public void m_6543_(ServerPlayer p) { if (players.add(p)) p.bossBars.add(this); }
    public void m_6539_(ServerPlayer p) { if (players.remove(p)) p.bossBars.remove(this); }
    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableCollection(players); }
    public void m_7706_() { players.forEach(p -> p.bossBars.remove(this)); players.clear(); }
}
