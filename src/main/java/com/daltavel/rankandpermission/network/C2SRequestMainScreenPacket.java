package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : le chef veut revenir a l'ecran principal des ranks. */
public class C2SRequestMainScreenPacket {

    /**
     * The packet has no fields, so encode writes nothing and decode reads nothing; only its type
     * is sent.
     */
    public C2SRequestMainScreenPacket() {}

    public static void encode(C2SRequestMainScreenPacket msg, FriendlyByteBuf buf) {}

    public static C2SRequestMainScreenPacket decode(FriendlyByteBuf buf) {
        return new C2SRequestMainScreenPacket();
    }

    public static void handle(C2SRequestMainScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work runs later on the server thread, where rank data and the player may be touched.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            // A sender without the "admin" permission is ignored and gets no reply.
            if (!RankData.get(sender.m_20194_()).hasPermission(sender, "admin")) return;
            RankScreens.sendMainScreen(sender);
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
