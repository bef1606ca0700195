// Stand-in for Minecraft's RegistryAccess (not the game): handed to recipes, holds nothing here.
package net.minecraft.core;

public class RegistryAccess {
}
