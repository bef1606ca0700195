package com.daltavel.rankandpermission;

import com.daltavel.rankandpermission.data.RankData;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;

/** Starts the stand-in console on a world folder and collects what it prints. */
final class Console {
    final Main main;
    final List<String> out = new ArrayList<>();

    Console(Path world) {
        // Main.out is static, so it is set before the server starts, so start-up output is
        // captured too.
        Main.out = out::add;
        main = new Main(world);
    }

    /** Runs the lines and returns what they printed. */
    List<String> run(String... lines) {
        // Only the lines printed during this call are returned.
        int from = out.size();
        for (String line : lines) {
            main.run(line);
        }
        // A copy, so later output does not show through the returned list.
        return List.copyOf(out.subList(from, out.size()));
    }

    /** Stops, then starts again on the same world. */
    Console restart(Path world) {
        // The old server stops before a new one opens the same world folder.
        main.stop();
        return new Console(world);
    }

    RankData data() {
        return RankData.get(main.server);
    }

    ServerPlayer player(String name) {
        return main.server.m_6846_().getPlayerByName(name);
    }

    String rankOf(String name) {
        return data().getPlayerRankName(uuid(name));
    }

    static UUID uuid(String name) {
        // The same name always gives the same uuid, so assignments can be checked across restarts.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    boolean isOp(String name) {
        return player(name).m_20310_(4);
    }
}
