/*
 * Carries the list of ranks and each player's rank from the server to the client. encode writes a
 * count followed by the rank entries, then a count followed by the player entries. decode reads
 * them back in that same order. handle passes the rebuilt lists to ClientNetworkHandler.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.client.ClientNetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CSyncTabDataPacket {
    private final List<RankEntry> ranks;
    private final List<PlayerEntry> players;

    public S2CSyncTabDataPacket(List<RankEntry> ranks, List<PlayerEntry> players) {
        this.ranks = ranks;
        this.players = players;
    }

    /**
     * Each list goes out as its size and then its entries, ranks before players. decode must
     * mirror this order field by field, or every later value is read from the wrong bytes.
     */
    public static void encode(S2CSyncTabDataPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.ranks.size());
        for (RankEntry r : msg.ranks) {
            buf.m_130070_(r.name());
            buf.writeBoolean(r.admin());
            buf.writeInt(r.color());
        }
        buf.m_130130_(msg.players.size());
        for (PlayerEntry p : msg.players) {
            buf.m_130077_(p.uuid());
            buf.m_130070_(p.rank());
        }
    }

    public static S2CSyncTabDataPacket decode(FriendlyByteBuf buf) {
        int rankCount = buf.m_130242_();
        List<RankEntry> ranks = new ArrayList<>(rankCount);
        for (int i = 0; i < rankCount; i++) {
            ranks.add(new RankEntry(buf.m_130277_(), buf.readBoolean(), buf.readInt()));
        }
        int playerCount = buf.m_130242_();
        // Only the UUID and rank are in the buffer for each player, so every decoded PlayerEntry
        // gets an empty name.
        List<PlayerEntry> players = new ArrayList<>(playerCount);
        for (int i = 0; i < playerCount; i++) {
            UUID uuid = buf.m_130259_();
            String rank = buf.m_130277_();
            // Player names are not sent over the wire
            players.add(new PlayerEntry(uuid, "", rank));
        }
        return new S2CSyncTabDataPacket(ranks, players);
    }

    public static void handle(S2CSyncTabDataPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork runs the client update later on the game's main thread rather than the
        // network thread. setPacketHandled then marks the packet as consumed.
        ctx.enqueueWork(() -> ClientNetworkHandler.handleSyncTabData(msg.ranks, msg.players));
        ctx.setPacketHandled(true);
    }
}
