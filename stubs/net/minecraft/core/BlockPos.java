// Stand-in for Minecraft's BlockPos (not the game).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
