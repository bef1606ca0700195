package com.daltavel.rankandpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.rankandpermission.data.Rank;
import com.daltavel.rankandpermission.data.RankData;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.Main;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 8, 12, 13 and 14: logins, op sync, saved data, command visibility. */
class WorldTest {
    private static boolean hideRank;

    static {
        // Another mod, loaded after this one, that hides /rank from everyone.
        Main.loadMods();
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> {
            // hideRank is true only while one test's server starts, so the other servers keep
            // /rank.
            if (hideRank) {
                try {
                    // The requirement has no setter, so it is replaced by reflection. A missing
                    // field fails the test rather than leaving /rank visible.
                    Field requirement = CommandNode.class.getDeclaredField("requirement");
                    requirement.setAccessible(true);
                    Predicate<Object> nobody = source -> false;
                    requirement.set(event.getDispatcher().getRoot().getChild("rank"), nobody);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @Test
    void aFirstLoginGetsJoueurAndALaterOneKeepsItsRank(@TempDir Path world) {
        Console console = new Console(world);
        console.run("join alice", "join bob");
        assertEquals("joueur", console.rankOf("alice"));
        assertEquals(List.of("[tab] Joueurs en ligne (2) #E0E0E0", "[tab] alice #FFFFFF", "[tab] joueur #55FF55",
                "[tab] bob #FFFFFF", "[tab] joueur #55FF55"), console.run("tab"));
        console.data().assignRank(Console.uuid("bob"), "VIP");
        // After a restart on the same world, bob's second login keeps his saved rank rather than
        // getting joueur again.
        console = console.restart(world);
        console.run("join bob");
        assertEquals("VIP", console.rankOf("bob"));
        assertEquals(List.of("[tab] Joueurs en ligne (1) #E0E0E0", "[tab] bob #FFFFFF", "[tab] VIP #5599FF"), console.run("tab"));
    }

    @Test
    void aRankWithAdminOpsItsPlayersAndLosingItDeopsOnlyThoseTheModOpped(@TempDir Path world) {
        Console console = new Console(world);
        console.run("join alice", "op alice", "join bob", "alice /rank parameter joueur");
        // Giving joueur the admin permission ops bob, who holds joueur.
        console.run("click 200 50", "click 150 164");
        assertTrue(console.isOp("bob"));
        console.run("alice /rank parameter joueur", "click 200 50", "click 150 164");
        assertFalse(console.isOp("bob"));
        // Taking it away deops bob only; alice was opped by hand and stays an op.
        assertTrue(console.isOp("alice"));
    }

    @Test
    void ranksColoursOrderAndAssignmentsAreReadBackAfterARestart(@TempDir Path world) {
        Console console = new Console(world);
        console.run("join alice", "/rank create Chef");
        RankData data = console.data();
        data.setColor("Chef", 0x123456);
        data.savePermissions("Chef", Map.of("feed", true));
        data.reorder(List.of("Chef", "joueur", "admin", "VIP"));
        data.assignRank(Console.uuid("alice"), "Chef");
        console = console.restart(world);
        assertEquals(List.of("[console] Ranks (4) : Chef, joueur, admin [admin], VIP"), console.run("/rank list"));
        Rank chef = console.data().getRank("Chef");
        assertEquals(0x123456, chef.getColor());
        assertTrue(chef.has("feed"));
        // Only feed was saved, so craft reads back false.
        assertFalse(chef.has("craft"));
        assertEquals("Chef", console.rankOf("alice"));
    }

    @Test
    void reservedRanksAreRepairedOnLoad(@TempDir Path world) {
        Console console = new Console(world);
        // Deleting reserved VIP and taking admin from the admin rank both break reserved ranks.
        console.run("/rank delete VIP");
        console.data().getRank("admin").set("admin", false);
        console.data().setColor("joueur", 0x222222);
        console = console.restart(world);
        Rank vip = console.data().getRank("VIP");
        assertEquals(0x5599FF, vip.getColor());
        assertTrue(vip.has("craft") && vip.has("feed") && vip.has("furnace"));
        assertTrue(console.data().getRank("admin").has("admin"));
        // The repair restores VIP and admin's permission but keeps joueur's changed colour.
        assertEquals(0x222222, console.data().getRank("joueur").getColor());
    }

    @Test
    void theModPutsItsRequirementBackOnRankAtServerStart(@TempDir Path world) {
        hideRank = true;
        Console console;
        try {
            console = new Console(world);
        } finally {
            hideRank = false;
        }
        console.run("join alice", "op alice", "join bob");
        // The mod's requirement is back, so the op sees /rank and bob does not.
        assertEquals(List.of("[alice] Ranks (3) : admin [admin], VIP, joueur"), console.run("alice /rank list"));
        assertEquals(List.of("[bob] Unknown or incomplete command, see below for error"), console.run("bob /rank list"));
    }
}
