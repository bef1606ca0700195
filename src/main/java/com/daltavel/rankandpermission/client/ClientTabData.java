package com.daltavel.rankandpermission.client;

import com.daltavel.rankandpermission.network.PlayerEntry;
import com.daltavel.rankandpermission.network.RankEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Donnees du tab synchronisees depuis le serveur : la liste ordonnee des ranks
 *  (priorite + couleur) et le rank assigne a chaque joueur en ligne. */
public final class ClientTabData {

    private static List<RankEntry> ranks = new ArrayList<>();
    private static Map<UUID, String> playerRanks = new HashMap<>();

    private ClientTabData() {}

    /**
     * Both fields are swapped for new references instead of being mutated, so a reader never sees
     * a half-built map.
     */
    public static void update(List<RankEntry> newRanks, List<PlayerEntry> players) {
        ranks = newRanks;
        Map<UUID, String> map = new HashMap<>();
        for (PlayerEntry player : players) {
            // An empty rank name means "no rank" and is left out, so rankIndex returns -1 for that
            // player.
            if (!player.rank().isEmpty()) {
                map.put(player.uuid(), player.rank());
            }
        }
        playerRanks = map;
    }

    /** Priorite du joueur = position de son rank dans la liste ordonnee (0 = tete).
     *  -1 si le joueur n'a pas de rank ou que son rank n'existe plus. */
    public static int rankIndex(UUID playerId) {
        // Lookup is linear over the ordered list; the position itself is the tab priority.
        String rankName = playerRanks.get(playerId);
        if (rankName == null) {
            return -1;
        }
        for (int i = 0; i < ranks.size(); i++) {
            if (ranks.get(i).name().equals(rankName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when the player has no rank or the rank name is no longer in the list.
     */
    public static RankEntry rankFor(UUID playerId) {
        int index = rankIndex(playerId);
        return index < 0 ? null : ranks.get(index);
    }
}
