/*
 * Vanilla crafting menu whose validity check always returns true, so the grid opened by /crafting
 * stays usable with no crafting table nearby.
 */
package com.daltavel.rankandpermission.command;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

/** Table de craft vanilla ouverte à distance : contrôle d'accès toujours vrai. */
public final class PortableCraftingMenu extends CraftingMenu {

    public PortableCraftingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(id, inventory, access);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
