// Stand-in for Minecraft's Player (not the game): what a menu is checked against.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
}
