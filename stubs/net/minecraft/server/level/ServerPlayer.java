// Stand-in for Minecraft's ServerPlayer (not the game): a player on the server, with food, a main hand and an open menu.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final GameProfile profile;
    private final FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory(this);
    private ItemStack mainHand = ItemStack.EMPTY;
    private AbstractContainerMenu containerMenu;
    private Component menuTitle;
    private int menuCounter;

    public ServerPlayer(MinecraftServer server, GameProfile profile) {
        this.server = server;
        this.profile = profile;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public UUID m_20148_() {
        return profile.getId();
    }

    /** Op level 4 on the op list, else 0. */
    public boolean m_20310_(int level) {
        return (server.m_6846_().m_11303_(profile) ? 4 : 0) >= level;
    }

    public Level m_9236_() {
        return server.m_129783_();
    }

    public BlockPos m_20183_() {
        return new BlockPos(0, 64, 0);
    }

    public void m_213846_(Component message) {
        Main.print("[" + profile.getName() + "] " + message.getString());
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        }
    }

    public AbstractContainerMenu getContainerMenu() {
        return containerMenu;
    }

    /**
     * Ids keep counting up here; the game wraps them to 1 to 100 and closes any open menu first.
     */
    public void openMenu(MenuProvider provider) {
        containerMenu = provider.m_7208_(++menuCounter, inventory, this);
        menuTitle = provider.m_5446_();
        Main.print("[" + profile.getName() + "] menu: " + menuTitle.getString());
    }

    /** As each server tick does: a menu whose stillValid is false is closed. */
    public void closeInvalidMenu() {
        if (containerMenu != null && !containerMenu.m_6875_(this)) {
            containerMenu = null;
            Main.print("[" + profile.getName() + "] menu closed: " + menuTitle.getString());
        }
    }
}
