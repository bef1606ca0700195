/*
 * Carries the rank list and the list of online players from the server to one client, and opens
 * the main rank screen there. encode writes the rank count and then, for each rank, its name,
 * admin flag and colour. It then writes the player count and, for each player, the UUID, name and
 * rank name. decode reads the fields back in exactly that order. handle passes both lists to
 * ClientNetworkHandler on the client's main thread.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.client.ClientNetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> Client : ouvre l'écran principal des ranks. */
public class S2COpenRankMainScreenPacket {

    private final List<RankEntry> ranks;
    private final List<PlayerEntry> players;

    public S2COpenRankMainScreenPacket(List<RankEntry> ranks, List<PlayerEntry> players) {
        this.ranks = ranks;
        this.players = players;
    }

    public static void encode(S2COpenRankMainScreenPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.ranks.size());
        for (RankEntry r : msg.ranks) {
            buf.m_130070_(r.name());
            buf.writeBoolean(r.admin());
            buf.writeInt(r.color());
        }
        buf.m_130130_(msg.players.size());
        for (PlayerEntry p : msg.players) {
            buf.m_130077_(p.uuid());
            buf.m_130070_(p.name());
            buf.m_130070_(p.rank());
        }
    }

    public static S2COpenRankMainScreenPacket decode(FriendlyByteBuf buf) {
        int rankCount = buf.m_130242_();
        List<RankEntry> ranks = new ArrayList<>(rankCount);
        for (int i = 0; i < rankCount; i++) {
            // Java evaluates arguments left to right, so the name, flag and colour are read in the
            // order encode wrote them.
            ranks.add(new RankEntry(buf.m_130277_(), buf.readBoolean(), buf.readInt()));
        }
        int playerCount = buf.m_130242_();
        List<PlayerEntry> players = new ArrayList<>(playerCount);
        for (int i = 0; i < playerCount; i++) {
            // Each field is read into a local in turn before the entry is built, which keeps the
            // UUID, name, rank order of encode.
            UUID uuid = buf.m_130259_();
            String name = buf.m_130277_();
            String rank = buf.m_130277_();
            players.add(new PlayerEntry(uuid, name, rank));
        }
        return new S2COpenRankMainScreenPacket(ranks, players);
    }

    public static void handle(S2COpenRankMainScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The screen is opened in the queued work on the client thread, not on the network thread.
        ctx.enqueueWork(() -> ClientNetworkHandler.handleOpenMainScreen(msg.ranks, msg.players));
        ctx.setPacketHandled(true);
    }
}
