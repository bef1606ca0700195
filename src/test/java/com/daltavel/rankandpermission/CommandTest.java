package com.daltavel.rankandpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.rankandpermission.client.RankParameterScreen;
import com.daltavel.rankandpermission.command.PortableCraftingMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3 to 11: the chat commands, typed into the console. */
class CommandTest {
    /**
     * The exact reply a command gives when it runs from the console instead of a player.
     */
    private static final String NOT_A_PLAYER = "[console] Cette commande doit etre executee par un joueur.";
    /**
     * What a player sees for a command hidden from them, rather than a permission message.
     */
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private Console console;

    @BeforeEach
    void start(@TempDir Path world) {
        console = new Console(world);
        // Each test starts with alice an op and bob a plain player, who gets joueur on his first
        // login.
        console.run("join alice", "op alice", "join bob");
    }

    @Test
    void listShowsTheRanksInTheirOrder() {
        console.run("/rank create Chef");
        // Ranks are listed in their stored order: the three reserved ones first, then new ones
        // appended. "[admin]" tags a rank that holds the admin permission.
        assertEquals(List.of("[alice] Ranks (4) : admin [admin], VIP, joueur, Chef"), console.run("alice /rank list"));
        assertEquals(List.of("[console] Ranks (4) : admin [admin], VIP, joueur, Chef"), console.run("/rank list"));
    }

    @Test
    void createAddsARankAndOpensItsParameterScreen() {
        List<String> out = console.run("alice /rank create Chef");
        assertTrue(out.contains("[alice] Rank \"Chef\" cree."), out.toString());
        assertNotNull(console.data().getRank("Chef"));
        // The chat reply comes first, then the parameter screen that opens for the creator.
        assertEquals(List.of("[screen] Rank : Chef"), out.subList(1, out.size()));
        assertInstanceOf(RankParameterScreen.class, Minecraft.m_91087_().f_91080_);
        // a quoted name with spaces is one argument
        console.run("/rank create \"Grand Chef\"");
        assertNotNull(console.data().getRank("Grand Chef"));
    }

    @Test
    void createRefusesAnEmptyOrDuplicateName() {
        // A name made only of spaces counts as empty.
        assertEquals(List.of("[console] Le nom du rank ne peut pas etre vide."), console.run("/rank create \"  \""));
        assertEquals(List.of("[console] Un rank nomme \"VIP\" existe deja."), console.run("/rank create VIP"));
        // Neither refused create added anything, so only the three reserved ranks remain.
        assertEquals(3, console.data().getRanks().size());
    }

    @Test
    void parameterOpensTheRanksScreenWithItsValues() {
        assertEquals(List.of("[screen] Rank : VIP"), console.run("alice /rank parameter VIP"));
        List<String> shown = console.run("screen");
        // "@x,y" is where the toggle is drawn; the ScreenTest clicks rely on these positions.
        assertTrue(shown.contains("[screen] Admin (acces a /rank) : OFF @213,46"), shown.toString());
        assertTrue(shown.contains("[screen] Furnace (commande /furnace) : ON @213,124"), shown.toString());
        assertEquals(List.of("[alice] Aucun rank nomme \"Chef\"."), console.run("alice /rank parameter Chef"));
        assertEquals(List.of(NOT_A_PLAYER), console.run("/rank parameter VIP"));
    }

    @Test
    void deleteRemovesTheRankAndUnassignsItsPlayers() {
        assertEquals("joueur", console.rankOf("bob"));
        List<String> out = console.run("alice /rank delete joueur");
        assertEquals("[alice] Rank \"joueur\" supprime.", out.get(0));
        assertNull(console.data().getRank("joueur"));
        // The deleted rank's players are left with no rank, not moved to another one.
        assertNull(console.rankOf("bob"));
        assertEquals(List.of("[console] Aucun rank nomme \"joueur\"."), console.run("/rank delete joueur"));
    }

    @Test
    void tabCompletesRankNames() {
        console.run("/rank create Vendeur");
        // The prefix "v" matches VIP and Vendeur. bob, who may not manage ranks, gets no
        // suggestions at all.
        assertEquals(List.of("[alice] suggestions: VIP, Vendeur"), console.run("alice /rank delete v\t"));
        // The literal "all" comes before the rank names, which follow in rank order.
        assertEquals(List.of("[alice] suggestions: all, admin, VIP, joueur, Vendeur"), console.run("alice /rank parameter \t"));
        assertEquals(List.of("[bob] suggestions: "), console.run("bob /rank delete V\t"));
    }

    @Test
    void onlyOpsAndAdminRanksMayManageRanks() {
        // The command is hidden from bob entirely, so he gets the unknown-command reply.
        assertEquals(List.of("[bob] " + UNKNOWN), console.run("bob /rank list"));
        assertEquals(List.of("[bob] " + UNKNOWN), console.run("bob /rank create Chef"));
        assertNull(console.data().getRank("Chef"));
        // A rank holding the admin permission lets a non-op manage ranks.
        console.data().assignRank(Console.uuid("bob"), "admin");
        assertEquals(List.of("[bob] Ranks (3) : admin [admin], VIP, joueur"), console.run("bob /rank list"));
        // "parameter all" is the literal: the rank manager, not a rank named all
        assertEquals(List.of("[screen] Rank And Permission"), console.run("alice /rank parameter all"));
    }

    @Test
    void craftingOpensAMenuThatStaysOpenWithoutATable() {
        console.data().assignRank(Console.uuid("bob"), "VIP");
        assertEquals(List.of("[bob] menu: Crafting"), console.run("bob /crafting"));
        // The menu must stay open after a later command, even though no crafting table is near.
        console.run("bob /rank list");
        assertInstanceOf(PortableCraftingMenu.class, console.player("bob").getContainerMenu());
    }

    @Test
    void feedFillsFoodAndSaturation() {
        // Food is lowered to 3 so the refill to 20 shows.
        console.player("bob").m_36324_().m_38705_(3);
        console.data().assignRank(Console.uuid("bob"), "VIP");
        assertEquals(List.of("[bob] Faim et saturation restaurees."), console.run("bob /feed"));
        assertEquals(20, console.player("bob").m_36324_().getFoodLevel());
        assertEquals(20f, console.player("bob").m_36324_().getSaturationLevel());
    }

    @Test
    void furnaceSmeltsTheWholeHeldStack() {
        console.data().assignRank(Console.uuid("bob"), "VIP");
        console.run("give bob raw_iron 5");
        assertEquals(List.of("[bob] Vous avez fait cuire 5 item(s)."), console.run("bob /furnace"));
        // The whole held stack is smelted, five raw iron into five ingots.
        assertEquals("5 iron_ingot", console.player("bob").m_21205_().toString());
    }

    @Test
    void playerCommandsRefuseWithoutPermissionAndFromTheConsole() {
        for (String command : List.of("crafting", "feed", "furnace")) {
            assertEquals(List.of("[bob] Votre rank ne vous autorise pas a utiliser /" + command + "."),
                    console.run("bob /" + command));
            assertEquals(List.of(NOT_A_PLAYER), console.run("/" + command));
        }
        // A refused /crafting opens no menu.
        assertNull(console.player("bob").getContainerMenu());
        // an op passes every permission
        assertEquals(List.of("[alice] menu: Crafting"), console.run("alice /crafting"));
    }

    @Test
    void furnaceRefusesAnEmptyHandAndAnUnsmeltableItem() {
        assertEquals(List.of("[alice] Vous n'avez aucun item en main."), console.run("alice /furnace"));
        console.run("give alice diamond 3");
        assertEquals(List.of("[alice] Cet item ne peut pas etre cuit."), console.run("alice /furnace"));
        // A refused smelt leaves the held stack as it was.
        assertEquals("3 diamond", console.player("alice").m_21205_().toString());
    }
}
