// Stand-in for Forge: holds the Context handed to a message consumer; not the real code.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

import javax.annotation.Nullable;
import java.util.concurrent.CompletableFuture;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        /** Stand-in: the sender is the server player toward the server and null toward the client. */
        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * The server's main thread is the caller's here, so its work runs at once; the client's
         * work waits in the client's queue until the client code in hand has returned.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // Server-bound work runs at once with no thread check; Forge runs it inline only on
            // the receiving side's main thread and otherwise submits it there.
            if (direction.toServer()) {
                work.run();
                return CompletableFuture.completedFuture(null);
            }
            CompletableFuture<Void> done = new CompletableFuture<>();
            Minecraft.m_91087_().execute(() -> {
                work.run();
                done.complete(null);
            });
            return done;
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }
    }
}
