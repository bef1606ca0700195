// Stand-in for Minecraft's CraftingMenu (not the game): the 3x3 crafting menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class CraftingMenu extends AbstractContainerMenu {

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
    }

    /** Valid only next to a crafting table block, and the stand-in world holds no blocks. */
    @Override
    public boolean m_6875_(Player player) {
        return false;
    }
}
