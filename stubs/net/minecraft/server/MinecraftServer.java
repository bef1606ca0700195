// Stand-in for Minecraft's server (not the game): one world folder, its players and op list, commands, recipes and
// main-thread queue.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer extends BlockableEventLoop {
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();

    public MinecraftServer(Path worldDir) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldDir.resolve("data")));
        this.playerList = new PlayerList(worldDir);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    /** One tick: the queued work, then each open menu that is no longer valid is closed. */
    public void tick() {
        runAllTasks();
        playerList.m_11314_().forEach(player -> player.closeInvalidMenu());
    }

    public void save() {
        overworld.m_8895_().save();
        playerList.save();
    }
}
