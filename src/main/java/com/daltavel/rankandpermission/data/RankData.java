package com.daltavel.rankandpermission.data;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-scoped source of truth for ranks, per-player assignments and any
 * automatic op changes this mod made (and therefore needs to undo).
 */
public class RankData extends SavedData {
    private static final String DATA_NAME = "rankandpermission_data";

    // Insertion-ordered map doubles as the editable rank order.
    private final Map<String, Rank> ranks = new LinkedHashMap<>();
    private final Map<UUID, String> playerRanks = new LinkedHashMap<>();
    // Players this mod gave op to automatically (through the "admin" rank), so
    // they can also be de-opped here without touching manually-granted op.
    private final Set<UUID> autoOpped = new HashSet<>();

    private RankData() {
    }

    public static RankData get(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        // The data is always stored on the overworld, so every dimension shares one copy. The
        // load/create factories run only when no cached instance exists.
        return overworld.m_8895_().m_164861_(RankData::load, RankData::createDefault, DATA_NAME);
    }

    private static RankData createDefault() {
        RankData data = new RankData();
        data.ensureDefaults();
        return data;
    }

    /** Idempotently guarantees the reserved ranks exist and keep their reserved permissions. */
    private void ensureDefaults() {
        ensureReservedRank("admin", 0xFF5555, "admin");
        ensureReservedRank("VIP", 0x5599FF,
                "craft", "feed", "furnace");
        ensureReservedRank("joueur", 0x55FF55);
    }

    private void ensureReservedRank(String name, int color, String... permissions) {
        Rank rank = this.ranks.get(name);
        if (rank == null) {
            rank = new Rank(name, color);
            this.ranks.put(name, rank);
            // Each change calls setDirty so the data is written on the next save; an unchanged
            // reserved rank causes no write.
            this.m_77762_();
        } else if (rank.getColor() == Rank.DEFAULT_COLOR) {
            rank.setColor(color);
            this.m_77762_();
        }
        for (String permission : permissions) {
            // Reserved permissions can be turned off in the editor, but they are switched back on
            // the next time this runs.
            if (!rank.has(permission)) {
                rank.set(permission, true);
                this.m_77762_();
            }
        }
    }

    public Map<String, Rank> getRanks() {
        return this.ranks;
    }

    public Rank getRank(String name) {
        return this.ranks.get(name);
    }

    /** Returns {@code false} (no change) if a rank with that name already exists. */
    public boolean createRank(String name) {
        if (this.ranks.containsKey(name)) {
            return false;
        }
        this.ranks.put(name, new Rank(name));
        this.m_77762_();
        return true;
    }

    public boolean deleteRank(String name) {
        Rank removed = this.ranks.remove(name);
        if (removed == null) {
            return false;
        }
        // Orphaned assignments are cleared eagerly (rather than lazily resolved
        // to nothing on read) so the stored data stays consistent.
        this.playerRanks.values().removeIf(rankName -> rankName.equals(name));
        this.m_77762_();
        return true;
    }

    public boolean setColor(String name, int color) {
        Rank rank = this.ranks.get(name);
        if (rank == null) {
            return false;
        }
        rank.setColor(color);
        this.m_77762_();
        return true;
    }

    /** Applies a whole permission snapshot at once. */
    public void savePermissions(String name, Map<String, Boolean> permissions) {
        Rank rank = this.ranks.get(name);
        if (rank == null) {
            return;
        }
        // Keys that are absent from the snapshot keep their current value; unknown keys are
        // dropped by Rank.set.
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            rank.set(entry.getKey(), entry.getValue());
        }
        this.m_77762_();
    }

    /**
     * Assigns (or, with {@code null}, removes the assignment of) a rank.
     */
    public void assignRank(UUID playerId, String rankName) {
        if (rankName == null) {
            this.playerRanks.remove(playerId);
        } else {
            // The name is not checked against existing ranks; getPlayerRank returns null for an
            // unknown name.
            this.playerRanks.put(playerId, rankName);
        }
        this.m_77762_();
    }

    public String getPlayerRankName(UUID playerId) {
        return this.playerRanks.get(playerId);
    }

    public Rank getPlayerRank(UUID playerId) {
        String name = this.playerRanks.get(playerId);
        return name == null ? null : this.ranks.get(name);
    }

    public boolean hasPermission(ServerPlayer player, String permission) {
        // Op level 2 grants every permission, whatever rank the player holds.
        if (player.m_20310_(2)) {
            return true;
        }
        Rank rank = getPlayerRank(player.m_20148_());
        return rank != null && rank.has(permission);
    }

    public boolean reorder(List<String> newOrder) {
        // The new order must be a permutation of the current names: the same size, no duplicate
        // and only known names, so no rank can be left out.
        if (newOrder.size() != this.ranks.size() || new HashSet<>(newOrder).size() != newOrder.size()
                || !this.ranks.keySet().containsAll(newOrder)) {
            return false;
        }
        Map<String, Rank> reordered = new LinkedHashMap<>();
        for (String name : newOrder) {
            reordered.put(name, this.ranks.get(name));
        }
        this.ranks.clear();
        this.ranks.putAll(reordered);
        this.m_77762_();
        return true;
    }

    /** Keeps vanilla op in sync with the presence of the reserved admin permission. */
    public void syncOp(MinecraftServer server, ServerPlayer player) {
        // Only the rank counts here, not op level; otherwise an auto-op would keep itself alive.
        boolean shouldBeOp = hasAdminFromRank(player.m_20148_());
        boolean currentlyOp = server.m_6846_().m_11303_(player.m_36316_());
        if (shouldBeOp && !currentlyOp) {
            server.m_6846_().m_5749_(player.m_36316_());
            // Remember this player was op'd by us, so removing the admin
            // rank later can undo it without touching vanilla /op users.
            this.autoOpped.add(player.m_20148_());
            this.m_77762_();
        } else if (!shouldBeOp && currentlyOp && this.autoOpped.contains(player.m_20148_())) {
            server.m_6846_().m_5750_(player.m_36316_());
            this.autoOpped.remove(player.m_20148_());
            this.m_77762_();
        }
    }

    public void syncAllOnlineOps(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            syncOp(server, player);
        }
    }

    private boolean hasAdminFromRank(UUID playerId) {
        Rank rank = getPlayerRank(playerId);
        return rank != null && rank.has("admin");
    }

    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag ranksTag = new ListTag();
        for (Rank rank : this.ranks.values()) {
            ranksTag.add(rank.save());
        }
        tag.m_128365_("Ranks", ranksTag);

        CompoundTag assignmentsTag = new CompoundTag();
        for (Map.Entry<UUID, String> entry : this.playerRanks.entrySet()) {
            assignmentsTag.m_128359_(entry.getKey().toString(), entry.getValue());
        }
        tag.m_128365_("PlayerRanks", assignmentsTag);

        ListTag autoOppedTag = new ListTag();
        for (UUID uuid : this.autoOpped) {
            autoOppedTag.add(StringTag.m_129297_(uuid.toString()));
        }
        tag.m_128365_("AutoOpped", autoOppedTag);
        return tag;
    }

    public static RankData load(CompoundTag tag) {
        RankData data = new RankData();
        // Type 10 selects compound entries and type 8 string entries; entries of any other type
        // are skipped.
        ListTag ranksTag = tag.m_128437_("Ranks", 10);
        for (Tag t : ranksTag) {
            Rank rank = Rank.load((CompoundTag) t);
            // Ranks are keyed by their stored Name, so a later entry with the same name replaces
            // an earlier one.
            data.ranks.put(rank.getName(), rank);
        }

        CompoundTag assignmentsTag = tag.m_128469_("PlayerRanks");
        for (String key : assignmentsTag.m_128431_()) {
            // A key that is not a valid UUID throws IllegalArgumentException and aborts the load.
            data.playerRanks.put(UUID.fromString(key), assignmentsTag.m_128461_(key));
        }

        ListTag autoOppedTag = tag.m_128437_("AutoOpped", 8);
        for (Tag t : autoOppedTag) {
            data.autoOpped.add(UUID.fromString(t.m_7916_()));
        }

        // Re-create reserved ranks if they were deleted.
        data.ensureDefaults();
        return data;
    }
}
