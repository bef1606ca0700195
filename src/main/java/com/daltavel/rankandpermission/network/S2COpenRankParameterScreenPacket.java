/*
 * Carries one rank's name and its permission switches from the server to a client, and opens that
 * rank's parameter screen. The switches are sent as a count followed by one boolean each, in
 * displayNames order, and read back in the same layout. handle hands the name and the array to
 * ClientNetworkHandler on the client's main thread.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.client.ClientNetworkHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> Client : ouvre l'écran de paramètres d'un rank. */
public class S2COpenRankParameterScreenPacket {

    private final String rankName;
    /** Etat (true/false) de chaque permission, indexe dans l'ordre de {@link com.daltavel.rankandpermission.permission.Permissions#displayNames()}. */
    private final boolean[] values;

    public S2COpenRankParameterScreenPacket(String rankName, boolean[] values) {
        this.rankName = rankName;
        this.values = values;
    }

    public static void encode(S2COpenRankParameterScreenPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.rankName);
        // The length goes first so decode can size the array before reading; an empty array writes
        // only a count of zero.
        buf.m_130130_(msg.values.length);
        for (boolean v : msg.values) buf.writeBoolean(v);
    }

    public static S2COpenRankParameterScreenPacket decode(FriendlyByteBuf buf) {
        String rankName = buf.m_130277_();
        int n = buf.m_130242_();
        boolean[] values = new boolean[n];
        for (int i = 0; i < n; i++) values[i] = buf.readBoolean();
        return new S2COpenRankParameterScreenPacket(rankName, values);
    }

    public static void handle(S2COpenRankParameterScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The decoded array is passed on unchanged, so position i still holds the i-th permission
        // as sendParameterScreen filled it.
        ctx.enqueueWork(() -> ClientNetworkHandler.handleOpenParameterScreen(msg.rankName, msg.values));
        ctx.setPacketHandled(true);
    }
}
