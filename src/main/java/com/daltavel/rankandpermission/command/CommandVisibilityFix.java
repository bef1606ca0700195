package com.daltavel.rankandpermission.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;

import sun.misc.Unsafe;

/**
 * Remet sur les commandes suivies le {@code requirement} voulu par ce mod, au cas ou une autre mod
 * l'aurait remplace et cacherait la commande a certains joueurs.
 */
public final class CommandVisibilityFix {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Insertion order is kept, so reclaimAll reapplies requirements in registration order;
     * tracking the same name again replaces its predicate.
     */
    private static final Map<String, Predicate<CommandSourceStack>> TRACKED = new LinkedHashMap<>();

    private CommandVisibilityFix() {
    }

    /** Enregistre la condition de visibilite a reappliquer pour la commande racine donnee. */
    public static void track(String literalName, Predicate<CommandSourceStack> requirement) {
        TRACKED.put(literalName, requirement);
    }

    /**
     * This must run after every mod has registered its commands, otherwise later changes to a
     * node's requirement are not overwritten.
     */
    public static void reclaimAll(MinecraftServer server) {
        CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
        for (Map.Entry<String, Predicate<CommandSourceStack>> entry : TRACKED.entrySet()) {
            reclaim(dispatcher, entry.getKey(), entry.getValue());
        }
    }

    private static void reclaim(CommandDispatcher<CommandSourceStack> dispatcher, String literalName,
            Predicate<CommandSourceStack> requirement) {
        CommandNode<CommandSourceStack> node = dispatcher.getRoot().getChild(literalName);
        // A tracked name with no registered root command is skipped without a warning.
        if (node == null) {
            return;
        }
        try {
            // le champ requirement est final : ecriture directe via Unsafe
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            // This depends on Brigadier's private field being named "requirement"; if it is
            // renamed, the lookup fails and only the warning below is logged.
            Field requirementField = CommandNode.class.getDeclaredField("requirement");
            long offset = unsafe.objectFieldOffset(requirementField);
            unsafe.putObject(node, offset, requirement);
        } catch (Throwable t) {
            LOGGER.warn("Could not reclaim command visibility for /{} - another installed mod may still hide it from some players.",
                    literalName, t);
        }
    }
}
