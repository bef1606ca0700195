// Stand-in for Forge's NetworkHooks (not Forge): opens a container menu for a player.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        player.openMenu(provider);
    }
}
