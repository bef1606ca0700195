package com.daltavel.rankandpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavel.rankandpermission.network.C2SRequestMainScreenPacket;
import com.daltavel.rankandpermission.network.NetworkHandler;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {

    @Test
    void theStartLoadsTheModItsPacketsCommandsAndReservedRanks(@TempDir Path world) {
        Console console = new Console(world);
        // Eleven message types, one for each packet NetworkTest round-trips.
        assertEquals(11, NetworkHandler.CHANNEL.messageTypes().size());
        assertTrue(NetworkHandler.CHANNEL.messageTypes().contains(C2SRequestMainScreenPacket.class));
        for (String command : List.of("rank", "crafting", "feed", "furnace")) {
            // Every command must be registered at the root of the dispatcher.
            assertNotNull(console.main.server.m_129892_().m_82094_().getRoot().getChild(command), command);
        }
        // A new world holds exactly the reserved ranks, in this order.
        assertEquals(List.of("admin", "VIP", "joueur"), List.copyOf(console.data().getRanks().keySet()));
    }
}
