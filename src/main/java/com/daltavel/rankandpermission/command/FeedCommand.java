/*
 * Registers /feed: a player whose rank has the "feed" permission gets food level and saturation
 * set to 20 and a confirmation message. Anyone else gets a message and result 0. Like the other
 * commands, it is tracked as visible to all, with the check done at execution.
 */
package com.daltavel.rankandpermission.command;

import com.daltavel.rankandpermission.data.RankData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** /feed : faim et saturation au max. */
public final class FeedCommand {

    private FeedCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("feed").executes(FeedCommand::feed));
        CommandVisibilityFix.track("feed", source -> true);
    }

    private static int feed(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.m_81373_() instanceof ServerPlayer player) {
            if (!RankData.get(source.m_81377_()).hasPermission(player, "feed")) {
                player.m_213846_(Component.m_237113_("Votre rank ne vous autorise pas a utiliser /feed."));
                return 0;
            }
            // Both values are set to 20, not added, so repeated use has no further effect.
            player.m_36324_().m_38705_(20);
            player.m_36324_().m_38717_(20f);
            player.m_213846_(Component.m_237113_("Faim et saturation restaurees."));
            return 1;
        }
        // Sources that are not a player get a failure message.
        source.m_81352_(Component.m_237113_("Cette commande doit etre executee par un joueur."));
        return 0;
    }
}
