// Stand-in for Minecraft's AbstractContainerMenu (not the game): an open container menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {

    public abstract boolean m_6875_(Player player);
}
