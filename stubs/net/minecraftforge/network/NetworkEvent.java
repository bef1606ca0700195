// Stand-in for Forge's NetworkEvent (not Forge): the context a packet handler receives.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final Executor receiver;
        private final ServerPlayer sender;

        /** receiver runs the work on the receiving side's main thread; sender is null on the client. */
        public Context(Executor receiver, ServerPlayer sender) {
            this.receiver = receiver;
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            receiver.execute(work);
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Ignored here; Forge records the flag.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
