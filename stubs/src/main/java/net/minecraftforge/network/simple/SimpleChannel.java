// Stand-in for Forge: a message channel; sending encodes to bytes, decodes and calls the receiving side's consumer; not the real code.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Runs a sent message through its registered encoder and decoder within the same call, then hands
 * the result straight to the consumer; Forge would send the bytes over a connection instead.
 * Registrations are kept by message class and by id, and each id may be used once.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LogManager.getLogger();

    /** Stand-in: the host's server player, the sender of client-to-server messages. */
    public static Supplier<ServerPlayer> serverPlayer = () -> null;

    private final ResourceLocation name;
    private final String version;
    private final Map<Class<?>, Registration<?>> byClass = new LinkedHashMap<>();
    private final Map<Integer, Registration<?>> byId = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, null);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, serverPlayer.get());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection().toServer()) {
            sendToServer(message);
            return;
        }
        // One client is connected: the host's. A message to another player does not reach it.
        if (target.isSinglePlayer()) {
            ServerPlayer to = target.player();
            ServerPlayer local = serverPlayer.get();
            if (to == null || (local != null && to != local)) return;
        }
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Registration<M> reg;
        synchronized (this) {
            reg = (Registration<M>) byClass.get(message.getClass());
        }
        if (reg == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        if (reg.direction != null && reg.direction != direction) {
            LOGGER.warn("Message {} registered for {} was sent {}; dropped", message.getClass().getSimpleName(), reg.direction, direction);
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        if (reg.encoder != null) reg.encoder.accept(message, buf);
        // the receiving side: only the bytes cross over
        Registration<M> received = reg;
        M decoded = received.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, direction.toServer() ? sender : null);
        received.consumer.accept(decoded, () -> ctx);
    }

    /** Stand-in: the message classes this channel carries. */
    public synchronized java.util.Set<Class<?>> messageTypes() {
        return java.util.Set.copyOf(byClass.keySet());
    }

    private synchronized void add(Registration<?> reg) {
        if (byId.containsKey(reg.id)) throw new IllegalArgumentException("Message id " + reg.id + " is already used on channel " + name);
        byId.put(reg.id, reg);
        byClass.put(reg.type, reg);
    }

    private static final class Registration<M> {
        final Class<M> type;
        final int id;
        final NetworkDirection direction;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        Registration(Class<M> type, int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                     Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.type = type;
            this.id = id;
            this.direction = direction;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * This stub keeps the handler and later calls it directly on the sending thread, without
         * marking the packet handled; Forge's consumerMainThread queues the handler on the main
         * thread through the context and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            if (decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs a decoder and a consumer");
            }
            channel.add(new Registration<>(type, id, direction, encoder, decoder, consumer));
        }
    }
}
