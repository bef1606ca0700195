// Stand-in for Forge's SimpleChannel (not Forge): a loopback between the server and the one client in this JVM.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The id is ignored here; Forge sends it to tell message types apart.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    public Set<Class<?>> messageTypes() {
        return messages.keySet();
    }

    /** Server to client: reaches the client when the target is its player, or with ALL. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer clientPlayer = client.loopbackPlayer;
        if (clientPlayer != null && (target.player() == null || target.player() == clientPlayer)) {
            deliver(message, client, null);
        }
    }

    /** Client to server: sent by the client's player. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().loopbackPlayer;
        if (sender != null) {
            deliver(message, sender.m_20194_(), sender);
        }
    }

    /** Encodes, decodes and hands the copy to the handler; the handler's work waits in the receiver's queue. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, Executor receiver, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalStateException("Unregistered message on " + name + ": " + message.getClass());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registered.encoder().accept(message, buf);
        M copy = registered.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(receiver, sender);
        // Runs on the caller's thread here; Forge calls handlers on a network thread.
        registered.handler().accept(copy, () -> context);
    }
}
