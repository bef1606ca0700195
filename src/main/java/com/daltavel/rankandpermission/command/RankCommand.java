/*
 * Registers the /rank command tree and handles its subcommands. Each handler loads the world's
 * RankData from the source's server, then reads or changes it. Every node is gated by hasAdmin,
 * and the same predicate is handed to CommandVisibilityFix.track. The bare command and "parameter
 * all" open the main screen. "parameter <name>" and a successful "create" open one rank's
 * parameter screen. Handlers return 1 on success, or 0 after reporting an error to the source;
 * list, create and delete also work from non-player sources.
 */
package com.daltavel.rankandpermission.command;

import com.daltavel.rankandpermission.data.Rank;
import com.daltavel.rankandpermission.data.RankData;
import com.daltavel.rankandpermission.network.RankScreens;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /rank command family. Everything requires either OP level 2+ or the
 * {@code admin} rank permission. The no-argument form opens the graphical
 * manager (see {@link RankScreens});
 * {@code list}, {@code create} and {@code delete} are the textual fallbacks.
 */
public final class RankCommand {

    /**
     * Reads the rank names from RankData on every completion request, so ranks created or deleted
     * since registration show up without re-registering the tree.
     */
    private static final SuggestionProvider<CommandSourceStack> RANK_SUGGESTIONS =
            (context, builder) -> {
                RankData data = RankData.get(context.getSource().m_81377_());
                return SharedSuggestionProvider.m_82970_(data.getRanks().keySet(), builder);
            };

    private RankCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The "name" arguments use StringArgumentType.string(), which accepts either a single word
        // or a quoted phrase, so rank names may contain spaces when quoted.
        dispatcher.register(Commands.m_82127_("rank")
                .requires(RankCommand::hasAdmin)
                .executes(RankCommand::openMainScreen)
                .then(Commands.m_82127_("list")
                        .executes(RankCommand::list))
                .then(Commands.m_82127_("create")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .executes(RankCommand::create)))
                .then(Commands.m_82127_("parameter")
                        .then(Commands.m_82127_("all")
                                .executes(RankCommand::openMainScreen))
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .suggests(RANK_SUGGESTIONS)
                                .executes(RankCommand::parameter)))
                .then(Commands.m_82127_("delete")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .suggests(RANK_SUGGESTIONS)
                                .executes(RankCommand::delete))));
        // Registers the /rank tree with CommandVisibilityFix under the same gate.
        CommandVisibilityFix.track("rank", RankCommand::hasAdmin);
    }

    /**
     * Shared visibility/permission gate for the rank command family. Derives
     * "admin" from RankData for players (same path as brigadier's own
     * {@code requires} check in {@link #register}); other sources only pass
     * with permission level 2 or higher.
     */
    static boolean hasAdmin(CommandSourceStack source) {
        // Permission level 2 or higher passes straight away, without loading RankData.
        if (source.m_6761_(2)) {
            return true;
        }
        // A source that is neither level 2 nor a player (a lower-level non-player source) fails
        // here; for players the result comes from the rank assigned to them.
        return source.m_81373_() instanceof ServerPlayer player
                && RankData.get(source.m_81377_()).hasPermission(player, "admin");
    }

    // Opens the menu on the rank list; only players can receive it.
    private static int openMainScreen(CommandContext<CommandSourceStack> context) {
        // Null when the command was not run by a player, so the screen has no recipient.
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) {
            context.getSource().m_81352_(Component.m_237113_("Cette commande doit etre executee par un joueur."));
            return 0;
        }
        RankScreens.sendMainScreen(player);
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> context) {
        RankData data = RankData.get(context.getSource().m_81377_());
        // With no ranks, the handler still returns 1, because an empty list is a valid answer
        // rather than a failure.
        if (data.getRanks().isEmpty()) {
            context.getSource().m_288197_(() -> Component.m_237113_("Aucun rank cree pour le moment."), false);
            return 1;
        }
        // Builds output like "Ranks (2) : admin [admin], VIP" for an "admin" rank holding the
        // admin permission followed by "VIP", in the map's stored order.
        StringBuilder sb = new StringBuilder("Ranks (" + data.getRanks().size() + ") : ");
        boolean first = true;
        for (Rank rank : data.getRanks().values()) {
            // The first flag keeps a separator from appearing before the first name.
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(rank.getName());
            if (rank.has("admin")) {
                sb.append(" [admin]");
            }
        }
        // Copied into a local so the message supplier lambda captures an effectively final value.
        String message = sb.toString();
        context.getSource().m_288197_(() -> Component.m_237113_(message), false);
        return 1;
    }

    private static int create(CommandContext<CommandSourceStack> context) {
        // Trimmed, so a quoted name such as "  Mod " is stored as "Mod" and one made only of
        // spaces is rejected as empty below.
        String name = StringArgumentType.getString(context, "name").trim();
        ServerPlayer player = context.getSource().m_230896_();
        RankData data = RankData.get(context.getSource().m_81377_());
        if (name.isEmpty()) {
            context.getSource().m_81352_(Component.m_237113_("Le nom du rank ne peut pas etre vide."));
            return 0;
        }
        // createRank returns false, and leaves the data unchanged, when the name is already taken.
        if (!data.createRank(name)) {
            context.getSource().m_81352_(Component.m_237113_("Un rank nomme \"" + name + "\" existe deja."));
            return 0;
        }
        context.getSource().m_288197_(() -> Component.m_237113_("Rank \"" + name + "\" cree."), true);
        // Drop straight into the new rank's parameter screen so the admin can
        // give it its first permissions right away.
        if (player != null) {
            RankScreens.sendParameterScreen(player, name);
        }
        return 1;
    }

    private static int parameter(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        RankData data = RankData.get(context.getSource().m_81377_());
        ServerPlayer player = context.getSource().m_230896_();
        // The existence check comes before the player check, so any source naming an unknown rank
        // gets the "no such rank" error first.
        if (data.getRank(name) == null) {
            context.getSource().m_81352_(Component.m_237113_("Aucun rank nomme \"" + name + "\"."));
            return 0;
        }
        if (player == null) {
            context.getSource().m_81352_(Component.m_237113_("Cette commande doit etre executee par un joueur."));
            return 0;
        }
        RankScreens.sendParameterScreen(player, name);
        return 1;
    }

    private static int delete(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        RankData data = RankData.get(context.getSource().m_81377_());
        // deleteRank also clears every player assignment that pointed at this rank; it returns
        // false only when no rank has that name.
        if (!data.deleteRank(name)) {
            context.getSource().m_81352_(Component.m_237113_("Aucun rank nomme \"" + name + "\"."));
            return 0;
        }
        context.getSource().m_288197_(() -> Component.m_237113_("Rank \"" + name + "\" supprime."), true);
        return 1;
    }
}
