// Stand-in for Minecraft's SmeltingRecipe (not the game): one ingredient item and its result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe {
    private final String ingredient;
    private final ItemStack result;

    public SmeltingRecipe(String ingredient, ItemStack result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    public boolean matches(ItemStack stack) {
        return !stack.m_41619_() && stack.getItem().equals(ingredient);
    }

    /** The recipe's own (shared) result stack. */
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }
}
