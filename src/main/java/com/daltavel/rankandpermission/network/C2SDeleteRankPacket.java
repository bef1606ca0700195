/*
 * Carries a rank name from a client and, when the sender holds "admin", deletes that rank on the
 * server. After a successful delete, every online player's op state and all players' tab data are
 * resynced. The sender gets a fresh main screen even when deleteRank returns false.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SDeleteRankPacket {
    private final String name;

    public C2SDeleteRankPacket(String name) { this.name = name; }

    public static void encode(C2SDeleteRankPacket msg, FriendlyByteBuf buf) { buf.m_130070_(msg.name); }

    public static C2SDeleteRankPacket decode(FriendlyByteBuf buf) { return new C2SDeleteRankPacket(buf.m_130277_()); }

    public static void handle(C2SDeleteRankPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            RankData data = RankData.get(sender.m_20194_());
            if (!data.hasPermission(sender, "admin")) return;

            if (data.deleteRank(msg.name)) {
                sender.m_213846_(Component.m_237113_("Rank \"" + msg.name + "\" supprime."));
                // Every online player is resynced, because this handler does not look up which
                // players held the deleted rank.
                data.syncAllOnlineOps(sender.m_20194_());
                RankScreens.broadcastTabSync(sender.m_20194_());
            }
            // Runs whether or not the delete succeeded, so the sender's list always matches the
            // server.
            RankScreens.sendMainScreen(sender);
        });
        ctx.setPacketHandled(true);
    }
}
