// Stand-in for the game's NarratedElementType (not the game).
package net.minecraft.client.gui.narration;

public enum NarratedElementType {
    TITLE
}
