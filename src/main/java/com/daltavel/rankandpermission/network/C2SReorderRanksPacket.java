/*
 * Carries a full new order of rank names from a client and applies it on the server when the
 * sender holds "admin". The list is written as a count followed by each name, and it is read back
 * into an ArrayList. Tab data goes to all players only when reorder returns true, and the sender's
 * main screen is refreshed either way.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : applique un nouvel ordre des ranks. */
public class C2SReorderRanksPacket {
    private final List<String> order;

    public C2SReorderRanksPacket(List<String> order) { this.order = order; }

    public static void encode(C2SReorderRanksPacket msg, FriendlyByteBuf buf) {
        buf.m_236828_(msg.order, FriendlyByteBuf::m_130070_);
    }

    public static C2SReorderRanksPacket decode(FriendlyByteBuf buf) {
        // The count passed to the factory is ignored, and the list grows as the names are read.
        return new C2SReorderRanksPacket(buf.m_236838_(count -> new ArrayList<>(), FriendlyByteBuf::m_130277_));
    }

    public static void handle(C2SReorderRanksPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            RankData data = RankData.get(sender.m_20194_());
            if (!data.hasPermission(sender, "admin")) return;
            // A false result from reorder sends no tab sync, but the refresh below still shows the
            // sender the server's current order.
            if (data.reorder(msg.order)) RankScreens.broadcastTabSync(sender.m_20194_());
            RankScreens.sendMainScreen(sender);
        });
        ctx.setPacketHandled(true);
    }
}
