// Stand-in for Minecraft's Entity (not the game): what a command source may be.
package net.minecraft.world.entity;

public class Entity {
}
