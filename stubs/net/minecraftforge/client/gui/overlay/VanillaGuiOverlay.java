// Stand-in for Forge's VanillaGuiOverlay (not Forge): the vanilla HUD part that is drawn.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    PLAYER_LIST;

    public VanillaGuiOverlay type() {
        return this;
    }
}
