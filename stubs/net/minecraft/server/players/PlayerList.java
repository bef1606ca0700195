// Stand-in for Minecraft's PlayerList (not the game): the online players and the op list, kept as <world>/ops.txt
// (one UUID a line).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Path opsFile;

    /** Reads the op list that the world folder holds, if any. */
    public PlayerList(Path worldDir) {
        opsFile = worldDir.resolve("ops.txt");
        try {
            if (Files.exists(opsFile)) {
                Files.readAllLines(opsFile).forEach(line -> ops.add(UUID.fromString(line)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean m_11303_(GameProfile profile) {
        return ops.contains(profile.getId());
    }

    /**
     * Kept only until save(), while the game writes its op list at each change.
     */
    public void m_5749_(GameProfile profile) {
        ops.add(profile.getId());
    }

    public void m_5750_(GameProfile profile) {
        ops.remove(profile.getId());
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst().orElse(null);
    }

    public void save() {
        try {
            Files.createDirectories(opsFile.getParent());
            Files.write(opsFile, ops.stream().map(UUID::toString).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
