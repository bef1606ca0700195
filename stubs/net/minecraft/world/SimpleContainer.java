// Stand-in for Minecraft's SimpleContainer (not the game): a few item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = items;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
