/*
 * Carries a rank's permission switches from a client to the server as a flat boolean array,
 * matched by position to the ids of Permissions.displayNames(). The wire form is the rank name, a
 * count, then one boolean per entry. handle rebuilds a map from id to value in that order and
 * saves it. It then resyncs every online player's op state and all players' tab data, tells the
 * sender, and reopens the main screen.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.RankData;
import com.daltavel.rankandpermission.permission.Permissions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server : sauvegarde les permissions d'un rank ({@code values[i]} correspond au {@code i}-eme id de {@link Permissions#displayNames()}). */
public class C2SSaveRankPermissionsPacket {
    private final String rankName;
    /**
     * Index i matches the i-th key of Permissions.displayNames(), so the sender and this handler
     * must walk that map in the same order.
     */
    private final boolean[] values;

    public C2SSaveRankPermissionsPacket(String rankName, boolean[] values) {
        this.rankName = rankName;
        this.values = values;
    }

    public static void encode(C2SSaveRankPermissionsPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.rankName);
        buf.m_130130_(msg.values.length);
        for (boolean v : msg.values) buf.writeBoolean(v);
    }

    public static C2SSaveRankPermissionsPacket decode(FriendlyByteBuf buf) {
        String rankName = buf.m_130277_();
        int n = buf.m_130242_();
        // Each value takes one byte: a count beyond the bytes left is refused before the array is made.
        if (n > buf.readableBytes()) throw new IndexOutOfBoundsException("values: " + n + " > " + buf.readableBytes());
        boolean[] values = new boolean[n];
        for (int i = 0; i < n; i++) values[i] = buf.readBoolean();
        return new C2SSaveRankPermissionsPacket(rankName, values);
    }

    public static void handle(C2SSaveRankPermissionsPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;
            RankData data = RankData.get(sender.m_20194_());
            if (!data.hasPermission(sender, "admin")) return;

            // LinkedHashMap keeps the ids in displayNames order when they are passed to
            // savePermissions.
            Map<String, Boolean> perms = new LinkedHashMap<>();
            int i = 0;
            // Pairs ids and values by position. With 5 ids and 3 values, only the first 3 ids are
            // put; with 3 ids and 5 values, the last 2 values are ignored.
            for (String id : Permissions.displayNames().keySet()) {
                if (i >= msg.values.length) break;
                perms.put(id, msg.values[i++]);
            }
            data.savePermissions(msg.rankName, perms);
            // Permissions can change op state, so every online player is resynced, not just the
            // sender.
            data.syncAllOnlineOps(sender.m_20194_());
            RankScreens.broadcastTabSync(sender.m_20194_());
            sender.m_213846_(Component.m_237113_("Permissions du rank \"" + msg.rankName + "\" sauvegardees."));
            RankScreens.sendMainScreen(sender);
        });
        ctx.setPacketHandled(true);
    }
}
