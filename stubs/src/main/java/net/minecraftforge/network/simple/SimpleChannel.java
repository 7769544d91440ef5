// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel: encodes, decodes and handles messages in-process, as the receiving client would.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    /** Every decoded message handled, in order. */
    public final List<Object> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.putIfAbsent(id, new Message<>(type, encoder, decoder, handler)) != null)
            throw new IllegalStateException("Duplicate message id " + id + " on " + name);
    }

    public Class<?> messageType(int id) {
        Message<?> m = byId.get(id);
        return m == null ? null : m.type;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Message<M> m = (Message<M>) byId.values().stream().filter(x -> x.type == msg.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + name));
        // Nothing crosses a network. Each target player gets its own encode, decode and handle
        // pass in this process, so sending to three players runs the handler three times and adds
        // three decoded copies to sent. An empty target list encodes nothing.
        for (ServerPlayer ignored : target.players) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            m.encoder.accept(msg, buf);
            M decoded = m.decoder.apply(buf);
            NetworkEvent.Context ctx = new NetworkEvent.Context();
            m.handler.accept(decoded, () -> ctx);
            sent.add(decoded);
        }
    }
}
