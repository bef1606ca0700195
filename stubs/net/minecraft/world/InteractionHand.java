// Stand-in for Minecraft's InteractionHand (not the game).
package net.minecraft.world;

/**
 * The game also has OFF_HAND.
 */
public enum InteractionHand {
    MAIN_HAND
}
