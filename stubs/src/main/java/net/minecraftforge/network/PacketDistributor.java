// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: picks the players a message goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /** Every player in the entity's level tracks it here. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> {
        List<ServerPlayer> players = new ArrayList<>();
        // A player entity is in this list too, so it gets its own message. Forge's TRACKING_ENTITY
        // leaves that case to TRACKING_ENTITY_AND_SELF.
        for (Object p : entity.m_9236_().m_6907_()) if (p instanceof ServerPlayer sp) players.add(sp);
        return players;
    });

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(players.apply(target.get())); }

    public static class PacketTarget {
        public final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) { this.players = players; }
    }
}
