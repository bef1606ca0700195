/*
 * Carries a request from a client to give a player a rank, or to clear it with an empty name, and
 * applies it on the server. encode and decode write and read the target UUID and then the rank
 * name, in that order. handle runs on the server thread and first checks that the sender holds
 * "admin". It then resyncs the target, sends tab data to every player and refreshes the sender's
 * main screen.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : assigne le rank "rank" au joueur "targetPlayer". rank vide pour retirer. */
public class C2SAssignRankPacket {
    /**
     * Player whose rank changes; assignRank takes only the UUID, so the target need not be online.
     */
    private final UUID targetPlayer;
    private final String rank;

    public C2SAssignRankPacket(UUID targetPlayer, String rank) {
        this.targetPlayer = targetPlayer;
        this.rank = rank;
    }

    public static void encode(C2SAssignRankPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.targetPlayer);
        buf.m_130070_(msg.rank);
    }

    public static C2SAssignRankPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the UUID is read before the rank name,
        // matching encode.
        return new C2SAssignRankPacket(buf.m_130259_(), buf.m_130277_());
    }

    public static void handle(C2SAssignRankPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            RankData data = RankData.get(sender.m_20194_());
            if (!data.hasPermission(sender, "admin")) return;
            // An empty name clears the rank (passed on as null) and a known name sets it; an
            // unknown name changes nothing, but the sender still gets a fresh main screen below.
            if (msg.rank.isEmpty() || data.getRank(msg.rank) != null) {
                data.assignRank(msg.targetPlayer, msg.rank.isEmpty() ? null : msg.rank);
                ServerPlayer target = sender.m_20194_().m_6846_().m_11259_(msg.targetPlayer);
                // syncOp needs the player object, so it runs only when the target is online; an
                // offline target keeps just the stored change.
                if (target != null) data.syncOp(sender.m_20194_(), target);
                RankScreens.broadcastTabSync(sender.m_20194_());
            }
            RankScreens.sendMainScreen(sender); // rafraichit la liste
        });
        // Marks the packet handled at once; the queued work runs later on the server thread.
        ctx.setPacketHandled(true);
    }
}
