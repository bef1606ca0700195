/*
 * Gathers rank and player data from RankData and sends it to clients in three ways: the main rank
 * screen to one player, one rank's parameter screen to one player, and tab data to every connected
 * player. Ranks are listed in the iteration order of getRanks(), each with its name, whether it
 * holds "admin", and its colour. Players come from the server's list of online players, with ""
 * standing for no rank.
 */
package com.daltavel.rankandpermission.network;

import com.daltavel.rankandpermission.data.Rank;
import com.daltavel.rankandpermission.data.RankData;
import com.daltavel.rankandpermission.permission.Permissions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/** Assemble les donnees de chaque ecran et les envoie aux joueurs. */
public final class RankScreens {

    /**
     * No instances are made; every member is static.
     */
    private RankScreens() {}

    public static void sendMainScreen(ServerPlayer player) {
        RankData data = RankData.get(player.m_20194_());

        List<RankEntry> ranks = new ArrayList<>();
        for (Rank rank : data.getRanks().values()) {
            ranks.add(new RankEntry(rank.getName(), rank.has("admin"), rank.getColor()));
        }

        List<PlayerEntry> players = new ArrayList<>();
        for (ServerPlayer p : player.m_20194_().m_6846_().m_11314_()) {
            // PlayerEntry uses "" for a player with no rank, so a null name is mapped to "" here.
            String rankName = data.getPlayerRankName(p.m_20148_());
            players.add(new PlayerEntry(p.m_20148_(), p.m_36316_().getName(),
                rankName == null ? "" : rankName));
        }

        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
            new S2COpenRankMainScreenPacket(ranks, players));
    }

    public static void sendParameterScreen(ServerPlayer player, String rankName) {
        RankData data = RankData.get(player.m_20194_());
        Rank rank = data.getRank(rankName);
        // A rank deleted between the request and this call ends up here; the player is told and
        // shown the main screen instead.
        if (rank == null) {
            player.m_213846_(Component.m_237113_("Ce rank n'existe plus."));
            sendMainScreen(player);
            return;
        }

        // Sized to the number of permission ids and filled in displayNames order, the same order
        // C2SSaveRankPermissionsPacket reads back. With ids A, B and C and a rank holding only B,
        // the array is {false, true, false}.
        boolean[] values = new boolean[Permissions.displayNames().size()];
        int i = 0;
        for (String id : Permissions.displayNames().keySet()) {
            values[i++] = rank.has(id);
        }

        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
            new S2COpenRankParameterScreenPacket(rankName, values));
    }

    /** Envoie la liste des ranks et joueurs (pour la tab) a tous les joueurs connectes. */
    public static void broadcastTabSync(MinecraftServer server) {
        RankData data = RankData.get(server);
        List<RankEntry> ranks = new ArrayList<>();
        for (Rank rank : data.getRanks().values()) {
            ranks.add(new RankEntry(rank.getName(), rank.has("admin"), rank.getColor()));
        }
        List<PlayerEntry> players = new ArrayList<>();
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            String rankName = data.getPlayerRankName(p.m_20148_());
            // Tab data sends an empty player name, so only the UUID and rank are filled in.
            players.add(new PlayerEntry(p.m_20148_(), "", rankName == null ? "" : rankName));
        }
        S2CSyncTabDataPacket packet = new S2CSyncTabDataPacket(ranks, players);
        // Goes to every connected client, not only to admins.
        NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}
