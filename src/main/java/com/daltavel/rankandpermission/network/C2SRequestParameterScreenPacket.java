/*
 * Asks the server, from a client, to open the parameter screen for one rank. The server answers
 * only when the sender holds "admin". A rank that no longer exists sends the sender back to the
 * main screen with a message.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : le chef veut modifier les parametres du rank "rankName". */
public class C2SRequestParameterScreenPacket {
    private final String rankName;

    public C2SRequestParameterScreenPacket(String rankName) { this.rankName = rankName; }

    public static void encode(C2SRequestParameterScreenPacket msg, FriendlyByteBuf buf) { buf.m_130070_(msg.rankName); }

    public static C2SRequestParameterScreenPacket decode(FriendlyByteBuf buf) {
        return new C2SRequestParameterScreenPacket(buf.m_130277_());
    }

    public static void handle(C2SRequestParameterScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            // Without "admin" the request is dropped silently and no reply packet is sent.
            if (!RankData.get(sender.m_20194_()).hasPermission(sender, "admin")) return;
            // The name is passed as received; sendParameterScreen does its own check that the rank
            // exists.
            RankScreens.sendParameterScreen(sender, msg.rankName);
        });
        ctx.setPacketHandled(true);
    }
}
