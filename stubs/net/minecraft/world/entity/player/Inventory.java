// Stand-in for Minecraft's player Inventory (not the game): handed to the menus it opens.
package net.minecraft.world.entity.player;

public class Inventory {

    public Inventory(Player player) {
    }
}
