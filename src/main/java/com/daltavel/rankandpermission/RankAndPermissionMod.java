package com.daltavel.rankandpermission;

import com.daltavel.rankandpermission.command.CommandVisibilityFix;
import com.daltavel.rankandpermission.command.CraftCommand;
import com.daltavel.rankandpermission.command.FeedCommand;
import com.daltavel.rankandpermission.command.FurnaceCommand;
import com.daltavel.rankandpermission.command.RankCommand;
import com.daltavel.rankandpermission.data.RankData;
import com.daltavel.rankandpermission.network.NetworkHandler;
import com.daltavel.rankandpermission.network.RankScreens;
import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Entry point of the mod; the constructor wires the network channel on the mod bus and the
 * command, login and startup handlers on the Forge game bus.
 */
@Mod(RankAndPermissionMod.MODID)
public class RankAndPermissionMod {

    public static final String MODID = "rankandpermission";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RankAndPermissionMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        // Canal reseau : enregistrement sur le bus du mod.
        modBus.addListener(NetworkHandler::register);
        // Commandes et connexions : bus de jeu Forge.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        RankCommand.register(event.getDispatcher());
        CraftCommand.register(event.getDispatcher());
        FeedCommand.register(event.getDispatcher());
        FurnaceCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The first-login rank is given only when the player has no rank yet and a rank named
            // "joueur" exists, so an existing assignment is never overwritten.
            RankData data = RankData.get(player.m_20194_());
            // Rank de premiere connexion si 'joueur' existe.
            if (data.getPlayerRankName(player.m_20148_()) == null && data.getRank("joueur") != null) {
                data.assignRank(player.m_20148_(), "joueur");
            }
            // Cale le niveau d'operateur sur le rank.
            data.syncOp(player.m_20194_(), player);
            // Pousse les donnees du tab a tous les joueurs.
            RankScreens.broadcastTabSync(player.m_20194_());
        }
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // Runs once the server has started, after command registration, so it acts on the full
        // command tree.
        CommandVisibilityFix.reclaimAll(event.getServer());
    }
}
