package com.daltavel.rankandpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.daltavel.rankandpermission.network.C2SAssignRankPacket;
import com.daltavel.rankandpermission.network.C2SCreateRankPacket;
import com.daltavel.rankandpermission.network.C2SDeleteRankPacket;
import com.daltavel.rankandpermission.network.C2SReorderRanksPacket;
import com.daltavel.rankandpermission.network.C2SRequestMainScreenPacket;
import com.daltavel.rankandpermission.network.C2SRequestParameterScreenPacket;
import com.daltavel.rankandpermission.network.C2SSaveRankPermissionsPacket;
import com.daltavel.rankandpermission.network.C2SSetRankColorPacket;
import com.daltavel.rankandpermission.network.PlayerEntry;
import com.daltavel.rankandpermission.network.RankEntry;
import com.daltavel.rankandpermission.network.S2COpenRankMainScreenPacket;
import com.daltavel.rankandpermission.network.S2COpenRankParameterScreenPacket;
import com.daltavel.rankandpermission.network.S2CSyncTabDataPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 19: the packets. */
class NetworkTest {

    /** Encodes, decodes, encodes the copy again: the bytes match and the decoder read them all. */
    private static <M> void roundTrip(M message, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder) {
        // Encoding, decoding and re-encoding must give the same bytes.
        ByteBuf sent = Unpooled.buffer();
        encoder.accept(message, new FriendlyByteBuf(sent));
        M copy = decoder.apply(new FriendlyByteBuf(sent));
        // No bytes left over means the decoder read exactly what the encoder wrote.
        assertEquals(0, sent.readableBytes(), message.getClass().getSimpleName());
        ByteBuf again = Unpooled.buffer();
        encoder.accept(copy, new FriendlyByteBuf(again));
        // Rewinding makes the whole first encoding readable again, so the two buffers compare byte
        // for byte.
        assertEquals(sent.readerIndex(0), again, message.getClass().getSimpleName());
    }

    @Test
    void everyPacketDecodesToWhatWasEncoded() {
        // The accented name checks that strings with multi-byte characters survive.
        List<RankEntry> ranks = List.of(new RankEntry("admin", true, 0xFF5555), new RankEntry("Chef é", false, 0x5599FF));
        List<PlayerEntry> players = List.of(new PlayerEntry(UUID.randomUUID(), "alice", "admin"),
                new PlayerEntry(UUID.randomUUID(), "bob", ""));
        roundTrip(new S2COpenRankMainScreenPacket(ranks, players), S2COpenRankMainScreenPacket::encode, S2COpenRankMainScreenPacket::decode);
        roundTrip(new S2CSyncTabDataPacket(ranks, players), S2CSyncTabDataPacket::encode, S2CSyncTabDataPacket::decode);
        // A mixed pattern, so a swapped or shifted value would show.
        boolean[] values = {true, false, false, true};
        roundTrip(new S2COpenRankParameterScreenPacket("VIP", values), S2COpenRankParameterScreenPacket::encode, S2COpenRankParameterScreenPacket::decode);
        roundTrip(new C2SSaveRankPermissionsPacket("VIP", values), C2SSaveRankPermissionsPacket::encode, C2SSaveRankPermissionsPacket::decode);
        roundTrip(new C2SCreateRankPacket("Chef"), C2SCreateRankPacket::encode, C2SCreateRankPacket::decode);
        roundTrip(new C2SDeleteRankPacket("Chef"), C2SDeleteRankPacket::encode, C2SDeleteRankPacket::decode);
        roundTrip(new C2SAssignRankPacket(UUID.randomUUID(), "VIP"), C2SAssignRankPacket::encode, C2SAssignRankPacket::decode);
        roundTrip(new C2SRequestParameterScreenPacket("VIP"), C2SRequestParameterScreenPacket::encode, C2SRequestParameterScreenPacket::decode);
        // The empty packet must write nothing and read nothing.
        roundTrip(new C2SRequestMainScreenPacket(), C2SRequestMainScreenPacket::encode, C2SRequestMainScreenPacket::decode);
        roundTrip(new C2SReorderRanksPacket(List.of("VIP", "admin", "joueur")), C2SReorderRanksPacket::encode, C2SReorderRanksPacket::decode);
        roundTrip(new C2SSetRankColorPacket("VIP", 0x12ABCD), C2SSetRankColorPacket::encode, C2SSetRankColorPacket::decode);
    }

    @Test
    void packetsFromAPlayerWhoMayNotManageRanksChangeNothing(@TempDir Path world) {
        Console console = new Console(world);
        // alice opens the parameter screen while she is an op and is then deopped. The screen's
        // clicks then send packets from a player who may no longer manage ranks.
        console.run("join alice", "op alice", "join bob", "alice /rank parameter VIP", "deop alice");
        // A snapshot of each rank's name, colour and permissions, in order, plus bob's rank.
        String before = state(console);
        // Sauvegarder and Retour on the parameter screen
        List<String> out = new ArrayList<>(console.run("click 200 50", "click 150 164", "click 270 164"));
        // Reopening the manager needs op, which is taken away again at once.
        console.run("op alice", "alice /rank", "deop alice");
        // X, Creer, a player's rank, a drag, Modifier, a colour swatch
        out.addAll(console.run("click 195 67", "click 20 209", "type Chef", "click 170 209", "click 360 67",
                "drag 50 89 50 45", "click 150 67", "click 15 67", "click 128 54"));
        assertEquals(before, state(console));
        // The only output is the colour screen opening on the client and then closing. The server
        // answers none of the refused packets.
        assertEquals(List.of("[screen] Couleur du rank : admin", "[screen] closed"), out);
        // None of the refused packets made alice an op again.
        assertFalse(console.isOp("alice"));
    }

    private static String state(Console console) {
        return console.data().getRanks().values().stream()
                .map(rank -> rank.getName() + rank.getColor() + rank.getPermissions())
                .collect(Collectors.joining(",")) + console.rankOf("bob");
    }
}
