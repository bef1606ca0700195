package com.daltavel.rankandpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.rankandpermission.client.RankColorScreen;
import com.daltavel.rankandpermission.client.RankMainScreen;
import com.daltavel.rankandpermission.data.Rank;
import com.daltavel.rankandpermission.network.NetworkHandler;
import com.daltavel.rankandpermission.network.S2COpenRankParameterScreenPacket;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 2, 4 to 6 by screen, 15 to 18: alice, an op, plays the client and clicks on the screens the server opens. */
class ScreenTest {
    private Console console;

    @BeforeEach
    void start(@TempDir Path world) {
        console = new Console(world);
        // Each test starts on the rank manager screen, opened by alice.
        console.run("join alice", "op alice", "join bob", "alice /rank");
    }

    /** Centre of rank row i, or of player row i, at that x. */
    private static String row(int x, int i) {
        // Rows are 22 pixels apart from y 45: row 2 is at y 89.
        return x + " " + (45 + 22 * i);
    }

    private List<String> screen() {
        // The "@x,y" position is dropped so lines compare by text alone.
        return console.run("screen").stream().map(line -> line.replaceAll(" @.*", "")).toList();
    }

    @Test
    void theRankManagerListsRanksAndOnlinePlayers() {
        assertInstanceOf(RankMainScreen.class, Minecraft.m_91087_().f_91080_);
        // Each rank row shows its name, Modifier and X. Each player row shows the name, then the
        // rank.
        assertEquals(List.of("[screen] admin [admin]", "[screen] Modifier", "[screen] X", "[screen] VIP", "[screen] Modifier",
                "[screen] X", "[screen] joueur", "[screen] Modifier", "[screen] X", "[screen] alice", "[screen] joueur",
                "[screen] bob", "[screen] joueur"), screen().subList(0, 13));
        assertEquals(List.of("[console] Cette commande doit etre executee par un joueur."), console.run("/rank"));
    }

    @Test
    void theNameBoxAndCreerCreateARank() {
        // This clicks the name box, types the name and clicks Creer.
        List<String> out = console.run("click 20 209", "type Chef", "click 170 209");
        assertEquals(List.of("[alice] Rank \"Chef\" cree.", "[screen] Rank : Chef"), out);
        assertNotNull(console.data().getRank("Chef"));
        console.run("alice /rank");
        // a duplicate is refused by the server; a blank name is not even sent
        assertEquals(List.of("[alice] Un rank nomme \"VIP\" existe deja."),
                console.run("click 20 209", "type VIP", "click 170 209"));
        // The backspaces clear "VIP" and leave only spaces, so nothing is sent and nothing is
        // printed.
        assertEquals(List.of(), console.run("click 20 209", "type \\b\\b\\b   ", "click 170 209"));
        // The three reserved ranks plus Chef.
        assertEquals(4, console.data().getRanks().size());
    }

    @Test
    void modifierTogglesAndSauvegarderStoreThePermissions() {
        assertEquals(List.of("[screen] Rank : VIP"), console.run("click " + row(150, 1)));
        // The clicks turn admin on and furnace off, then Sauvegarder saves.
        List<String> out = console.run("click 200 50", "click 200 128", "click 150 164");
        assertEquals(List.of("[alice] Permissions du rank \"VIP\" sauvegardees.", "[screen] Rank And Permission"), out);
        Rank vip = console.data().getRank("VIP");
        assertTrue(vip.has("admin"));
        assertFalse(vip.has("furnace"));
        assertTrue(vip.has("craft"));
        // The "[admin]" tag follows the saved admin permission.
        assertEquals("[screen] VIP [admin]", screen().get(3));
        // Retour goes back without saving
        console.run("click " + row(150, 1), "click 200 76");
        // Retour after a toggle returns without saving, so craft keeps its value.
        assertEquals(List.of("[screen] Rank And Permission"), console.run("click 270 164"));
        assertTrue(console.data().getRank("VIP").has("craft"));
        // values shorter than the toggles: the missing ones show OFF, can be switched and are saved as shown
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> console.player("alice")),
                new S2COpenRankParameterScreenPacket("VIP", new boolean[] {true}));
        // Only the first value was sent, so furnace and craft start OFF. Clicking turns furnace
        // on, and both are saved as shown.
        console.run("screen", "click 200 128", "click 150 164");
        assertTrue(console.data().getRank("VIP").has("furnace"));
        assertFalse(console.data().getRank("VIP").has("craft"));
    }

    @Test
    void xDeletesARank() {
        // X on row 2 deletes joueur.
        List<String> out = console.run("click " + row(195, 2));
        assertEquals("[alice] Rank \"joueur\" supprime.", out.get(0));
        assertNull(console.data().getRank("joueur"));
        assertNull(console.rankOf("bob"));
        // Two rank rows of three lines come first. Players left without a rank show "Aucun rank".
        assertEquals(List.of("[screen] alice", "[screen] Aucun rank", "[screen] bob", "[screen] Aucun rank"),
                screen().subList(6, 10));
    }

    @Test
    void clicksOnAPlayersRankCycleThroughTheRanks() {
        // bob is player row 1. Order is admin, VIP, joueur, then no rank, wrapping round. A left
        // click moves forward and a right click moves back: joueur, right click, VIP.
        console.run("click " + row(360, 1) + " right");
        assertEquals("VIP", console.rankOf("bob"));
        assertEquals("[screen] VIP", screen().get(12));
        // From VIP, two left clicks give joueur, then no rank.
        console.run("click " + row(360, 1), "click " + row(360, 1));
        assertNull(console.rankOf("bob"));
        assertEquals("[screen] Aucun rank", screen().get(12));
        // A right click from no rank wraps to the last rank.
        console.run("click " + row(360, 1) + " right");
        assertEquals("joueur", console.rankOf("bob"));
    }

    @Test
    void draggingARankRowReordersTheRanks() {
        // This drags joueur from row 2 up to row 0.
        console.run("drag " + row(50, 2) + " " + row(50, 0));
        assertEquals(List.of("[console] Ranks (3) : joueur, admin [admin], VIP"), console.run("/rank list"));
        assertEquals("[screen] joueur", screen().get(0));
        // an order that is not a permutation of the ranks is refused and loses nothing
        assertFalse(console.data().reorder(List.of("admin", "admin", "VIP")));
        assertFalse(console.data().reorder(List.of("admin", "VIP")));
        assertEquals(List.of("joueur", "admin", "VIP"), List.copyOf(console.data().getRanks().keySet()));
    }

    @Test
    void theColourScreenStoresASwatchOrAHexValue() {
        assertEquals(List.of("[screen] Couleur du rank : VIP"), console.run("click " + row(15, 1)));
        // The swatch stores its colour and the screen closes back to the manager.
        assertEquals(List.of("[screen] closed", "[screen] Rank And Permission"), console.run("click 128 54"));
        assertEquals(0xFFAA00, console.data().getRank("VIP").getColor());
        // Six backspaces clear the current hex value before 12abcd is typed.
        console.run("click " + row(15, 1), "click 160 127", "type \\b\\b\\b\\b\\b\\b12abcd", "click 280 127");
        assertEquals(0x12ABCD, console.data().getRank("VIP").getColor());
        assertInstanceOf(RankMainScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void anInvalidOrEmptyHexChangesNothing() {
        console.run("click " + row(15, 1), "click 160 127", "type \\b\\b\\b\\b\\b\\bxyz", "click 280 127");
        // Neither the invalid nor the empty value closes the screen.
        console.run("type \\b\\b\\b", "click 280 127");
        assertInstanceOf(RankColorScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(List.of("[screen] closed", "[screen] Rank And Permission"), console.run("click 200 162"));
        // 0x5599FF is VIP's colour on a new world, so nothing changed.
        assertEquals(0x5599FF, console.data().getRank("VIP").getColor());
    }

    @Test
    void theTabListOrdersCardsByRankThenName() {
        // bob is moved back to VIP and carl forward to no rank. Cards follow rank order, then
        // name. carl, with no rank, comes last and has no rank line.
        console.run("join carl", "join dave", "click " + row(360, 1) + " right", "click " + row(360, 2));
        assertEquals(List.of("[tab] Joueurs en ligne (4) #E0E0E0", "[tab] bob #FFFFFF", "[tab] VIP #5599FF",
                "[tab] alice #FFFFFF", "[tab] joueur #55FF55", "[tab] dave #FFFFFF", "[tab] joueur #55FF55",
                "[tab] carl #FFFFFF"), console.run("tab"));
    }
}
