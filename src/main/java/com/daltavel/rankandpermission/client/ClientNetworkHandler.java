package com.daltavel.rankandpermission.client;

import com.daltavel.rankandpermission.network.PlayerEntry;
import com.daltavel.rankandpermission.network.RankEntry;

import java.util.List;

import net.minecraft.client.Minecraft;

/** Reception des packets cote client. */
public final class ClientNetworkHandler {

    private ClientNetworkHandler() {}

    /**
     * Reuses an open main screen to keep its scroll and widget state; otherwise a new screen
     * replaces whatever is shown.
     */
    public static void handleOpenMainScreen(List<RankEntry> ranks, List<PlayerEntry> players) {
        // Si l'ecran est deja ouvert, on met a jour les donnees sans recreer l'ecran.
        if (Minecraft.m_91087_().f_91080_ instanceof RankMainScreen screen) {
            screen.updateData(ranks, players);
        } else {
            Minecraft.m_91087_().m_91152_(new RankMainScreen(ranks, players));
        }
    }

    /**
     * Always opens a fresh parameter screen; the values array is copied by the screen itself.
     */
    public static void handleOpenParameterScreen(String rankName, boolean[] values) {
        Minecraft.m_91087_().m_91152_(new RankParameterScreen(rankName, values));
    }

    /**
     * Only stores tab data; nothing is redrawn here.
     */
    public static void handleSyncTabData(List<RankEntry> ranks, List<PlayerEntry> players) {
        ClientTabData.update(ranks, players);
    }
}
