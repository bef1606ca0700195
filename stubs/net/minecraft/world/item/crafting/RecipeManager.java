// Stand-in for Minecraft's RecipeManager (not the game): a few vanilla smelting recipes.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<SmeltingRecipe> smelting = List.of(
            new SmeltingRecipe("raw_iron", new ItemStack("iron_ingot", 1)),
            new SmeltingRecipe("beef", new ItemStack("cooked_beef", 1)),
            new SmeltingRecipe("sand", new ItemStack("glass", 1)),
            new SmeltingRecipe("cobblestone", new ItemStack("stone", 1)));

    /** The recipe of that type whose ingredient is the container's first item. */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> m_44015_(RecipeType<T> type, SimpleContainer container, Level level) {
        if (type != RecipeType.f_44108_) {
            return Optional.empty();
        }
        return (Optional<T>) smelting.stream().filter(r -> r.matches(container.getItem(0))).findFirst();
    }
}
