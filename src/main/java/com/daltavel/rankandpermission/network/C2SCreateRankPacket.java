/*
 * Carries a new rank name from a client and creates that rank on the server when the sender holds
 * "admin". The name is trimmed first, so "  Guard " becomes "Guard", and an empty result is
 * refused with a chat message. When createRank returns false the name is already taken and the
 * sender goes back to the main screen. On success every player gets fresh tab data and the sender
 * lands on the new rank's parameter screen.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : créer un nouveau rank. */
public class C2SCreateRankPacket {
    private final String name;

    public C2SCreateRankPacket(String name) { this.name = name; }

    public static void encode(C2SCreateRankPacket msg, FriendlyByteBuf buf) { buf.m_130070_(msg.name); }

    public static C2SCreateRankPacket decode(FriendlyByteBuf buf) { return new C2SCreateRankPacket(buf.m_130277_()); }

    public static void handle(C2SCreateRankPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            RankData data = RankData.get(sender.m_20194_());
            if (!data.hasPermission(sender, "admin")) return;

            // Trimming happens on the server, so a name sent with padding is checked and stored
            // without it.
            String name = msg.name.trim();
            if (name.isEmpty()) {
                sender.m_213846_(Component.m_237113_("Le nom du rank ne peut pas etre vide."));
                RankScreens.sendMainScreen(sender);
                return;
            }
            if (data.createRank(name)) {
                sender.m_213846_(Component.m_237113_("Rank \"" + name + "\" cree."));
                RankScreens.broadcastTabSync(sender.m_20194_());
                // If the lookup by the trimmed name fails, sendParameterScreen shows a message and
                // falls back to the main screen.
                RankScreens.sendParameterScreen(sender, name); // on ouvre directement ses params
            } else {
                sender.m_213846_(Component.m_237113_("Un rank nomme \"" + name + "\" existe deja."));
                // A duplicate name changes nothing, so no tab sync is sent here.
                RankScreens.sendMainScreen(sender);
            }
        });
        ctx.setPacketHandled(true);
    }
}
