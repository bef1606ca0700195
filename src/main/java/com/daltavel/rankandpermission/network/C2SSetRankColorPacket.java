/*
 * Carries a colour for one rank from a client and applies it on the server when the sender holds
 * "admin". The rank name goes on the wire first and the colour follows as a full int. Tab data
 * goes to all players only when setColor returns true; the sender's main screen is refreshed
 * either way.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : applique une couleur (0xRRGGBB) au rank {@code rankName}. */
public class C2SSetRankColorPacket {
    private final String rankName;
    private final int color;

    public C2SSetRankColorPacket(String rankName, int color) {
        this.rankName = rankName;
        this.color = color;
    }

    public static void encode(C2SSetRankColorPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.rankName);
        buf.writeInt(msg.color);
    }

    public static C2SSetRankColorPacket decode(FriendlyByteBuf buf) {
        return new C2SSetRankColorPacket(buf.m_130277_(), buf.readInt());
    }

    public static void handle(C2SSetRankColorPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            RankData data = RankData.get(sender.m_20194_());
            if (!data.hasPermission(sender, "admin")) return;
            // The mask keeps the low 24 bits and drops any alpha byte, so 0xFF3366CC becomes
            // 0x3366CC.
            if (data.setColor(msg.rankName, msg.color & 0xFFFFFF)) RankScreens.broadcastTabSync(sender.m_20194_());
            RankScreens.sendMainScreen(sender);
        });
        ctx.setPacketHandled(true);
    }
}
