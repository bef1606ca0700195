// Stand-in for Minecraft's ChatFormatting (not the game): the one colour the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD
}
