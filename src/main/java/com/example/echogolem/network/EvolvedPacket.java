/*
 * Carries one entity id and its evolved flag between sides: ModNetwork registers the codec and
 * handler, and the handler defers storing the pair in EvolvedSync to the receiver's main work
 * queue.
 */
package com.example.echogolem.network;

import com.example.echogolem.evolution.EvolvedSync;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record EvolvedPacket(int entityId, boolean evolved) {

    /**
     * The id is written before the flag, and decode reads them back in that same order, so the two
     * methods must change together.
     */
    public static void encode(EvolvedPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.writeBoolean(packet.evolved);
    }

    public static EvolvedPacket decode(FriendlyByteBuf buf) {
        return new EvolvedPacket(buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(EvolvedPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> EvolvedSync.set(packet.entityId, packet.evolved));
        ctx.get().setPacketHandled(true);
    }
}
