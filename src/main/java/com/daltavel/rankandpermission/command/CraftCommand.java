/*
 * Registers /crafting, which opens a crafting grid for the calling player anywhere, after RankData
 * grants the "craft" permission. The node is tracked with an always-true requirement, so every
 * player can see the command and the rank check happens at execution. It returns 1 when the menu
 * opens and 0 on any refusal.
 */
package com.daltavel.rankandpermission.command;

import com.daltavel.rankandpermission.data.RankData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraftforge.network.NetworkHooks;

/** /crafting : établi portable — craft sans vraie table. */
public final class CraftCommand {

    private CraftCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("crafting").executes(CraftCommand::open));
        // Visible to every source; access is decided inside open, not by the command tree.
        CommandVisibilityFix.track("crafting", source -> true);
    }

    private static int open(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.m_81373_() instanceof ServerPlayer player) {
            // A player without the permission gets a message and result 0, and no menu opens.
            if (!RankData.get(source.m_81377_()).hasPermission(player, "craft")) {
                player.m_213846_(Component.m_237113_("Votre rank ne vous autorise pas a utiliser /crafting."));
                return 0;
            }
            // The access is tied to the player's current level and position, and
            // PortableCraftingMenu's validity check does not depend on a real table being there.
            NetworkHooks.openScreen(player, new SimpleMenuProvider(
                    (id, inventory, p) -> new PortableCraftingMenu(id, inventory,
                            ContainerLevelAccess.m_39289_(player.m_9236_(), player.m_20183_())),
                    Component.m_237115_("container.crafting")));
            return 1;
        }
        // Sources that are not a player get a failure message.
        source.m_81352_(Component.m_237113_("Cette commande doit etre executee par un joueur."));
        return 0;
    }
}
