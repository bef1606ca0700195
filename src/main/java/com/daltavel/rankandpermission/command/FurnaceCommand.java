/*
 * Registers /furnace, which replaces the stack in the player's main hand with its smelting result
 * at the same count. The player must have the "furnace" permission and hold an item. The recipe
 * comes from the level's recipe manager, matched against the held stack in a one-slot container.
 * With no match, the player is told and the stack stays untouched. It returns 1 on success and 0
 * on any refusal.
 */
package com.daltavel.rankandpermission.command;

import com.daltavel.rankandpermission.data.RankData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

/** /furnace : cuit instantanément l'item tenu en main selon les recettes de cuisson au four. */
public final class FurnaceCommand {

    private FurnaceCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("furnace").executes(FurnaceCommand::smelt));
        // Visible to all sources; the permission is checked in smelt.
        CommandVisibilityFix.track("furnace", source -> true);
    }

    private static int smelt(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.m_81373_() instanceof ServerPlayer player) {
            if (!RankData.get(source.m_81377_()).hasPermission(player, "furnace")) {
                player.m_213846_(Component.m_237113_("Votre rank ne vous autorise pas a utiliser /furnace."));
                return 0;
            }
            ItemStack held = player.m_21205_();
            // An empty hand stops here, before any recipe lookup.
            if (held.m_41619_()) {
                player.m_213846_(Component.m_237113_("Vous n'avez aucun item en main."));
                return 0;
            }
            Level level = player.m_9236_();
            Optional<SmeltingRecipe> recipe = level.m_7465_()
                    .m_44015_(RecipeType.f_44108_, new SimpleContainer(held), level);
            if (recipe.isEmpty()) {
                player.m_213846_(Component.m_237113_("Cet item ne peut pas etre cuit."));
                return 0;
            }
            // The recipe's output count is overridden by the held count: 5 raw items yield 5
            // results whatever the recipe's own output count.
            ItemStack result = recipe.get().m_8043_(level.m_9598_()).m_41777_();
            result.m_41764_(held.m_41613_());
            player.m_21008_(InteractionHand.MAIN_HAND, result);
            // held still carries its count after the hand is replaced, so the message reports the
            // number of items processed.
            player.m_213846_(Component.m_237113_("Vous avez fait cuire " + held.m_41613_() + " item(s)."));
            return 1;
        }
        source.m_81352_(Component.m_237113_("Cette commande doit etre executee par un joueur."));
        return 0;
    }
}
