// Stand-in for Forge: where a server-to-client message goes; not the real code.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

/**
 * Only PLAYER, ALL and SERVER exist here; Forge also targets dimensions, nearby positions and
 * tracking entities or chunks.
 */
public class PacketDistributor<T> {
    /** To one player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    /** To every player. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    /** From the client to the server. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;

        PacketTarget(PacketDistributor<?> distributor, Supplier<?> input) {
            this.distributor = distributor;
            this.input = input;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }

        /** Stand-in: whether the target is one player (else all players or the server). */
        public boolean isSinglePlayer() {
            return distributor == PLAYER;
        }

        /** Stand-in: the targeted player for PLAYER targets. */
        public ServerPlayer player() {
            return distributor == PLAYER ? (ServerPlayer) input.get() : null;
        }
    }
}
