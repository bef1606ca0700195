// Stand-in for Minecraft's Level (not the game): a world with no blocks.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;

public class Level {
    private final MinecraftServer server;
    private final RegistryAccess registryAccess = new RegistryAccess();

    public Level(MinecraftServer server) {
        this.server = server;
    }

    public RecipeManager m_7465_() {
        return server.getRecipeManager();
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }
}
