/*
 * Builds the mod's single network channel and registers every message on it, in both directions.
 * Each message is bound to its class, its encode and decode pair and its handle method, under a
 * numeric id taken from a running counter. register is meant for common setup, and the
 * registrations run in the queued work in the order written below. Because both sides run this
 * same code, they agree on each message's id only while that order stays the same.
 */
package com.daltavel.rankandpermission.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Enregistrement du canal réseau et des packets. */
public class NetworkHandler {

    /**
     * Client and server each accept only an exact match of this string, so a peer that reports a
     * different value is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("rankandpermission", "main"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    /**
     * Counter for message ids. It starts at 0 and goes up by one per registration, so the first
     * message gets 0 and the eleventh gets 10.
     */
    private static int id = 0;

    public static void register(FMLCommonSetupEvent event) {
        // enqueueWork defers the registrations to the main thread, after the parallel setup phase.
        event.enqueueWork(() -> {
            // Moving or inserting a registration shifts the id of every later message; adding one
            // at the end keeps the existing ids.
            CHANNEL.registerMessage(id++, S2COpenRankMainScreenPacket.class,
                    S2COpenRankMainScreenPacket::encode, S2COpenRankMainScreenPacket::decode,
                    S2COpenRankMainScreenPacket::handle);
            CHANNEL.registerMessage(id++, S2COpenRankParameterScreenPacket.class,
                    S2COpenRankParameterScreenPacket::encode, S2COpenRankParameterScreenPacket::decode,
                    S2COpenRankParameterScreenPacket::handle);
            CHANNEL.registerMessage(id++, C2SCreateRankPacket.class,
                    C2SCreateRankPacket::encode, C2SCreateRankPacket::decode,
                    C2SCreateRankPacket::handle);
            CHANNEL.registerMessage(id++, C2SDeleteRankPacket.class,
                    C2SDeleteRankPacket::encode, C2SDeleteRankPacket::decode,
                    C2SDeleteRankPacket::handle);
            CHANNEL.registerMessage(id++, C2SAssignRankPacket.class,
                    C2SAssignRankPacket::encode, C2SAssignRankPacket::decode,
                    C2SAssignRankPacket::handle);
            CHANNEL.registerMessage(id++, C2SRequestParameterScreenPacket.class,
                    C2SRequestParameterScreenPacket::encode, C2SRequestParameterScreenPacket::decode,
                    C2SRequestParameterScreenPacket::handle);
            CHANNEL.registerMessage(id++, C2SSaveRankPermissionsPacket.class,
                    C2SSaveRankPermissionsPacket::encode, C2SSaveRankPermissionsPacket::decode,
                    C2SSaveRankPermissionsPacket::handle);
            CHANNEL.registerMessage(id++, C2SRequestMainScreenPacket.class,
                    C2SRequestMainScreenPacket::encode, C2SRequestMainScreenPacket::decode,
                    C2SRequestMainScreenPacket::handle);
            CHANNEL.registerMessage(id++, C2SReorderRanksPacket.class,
                    C2SReorderRanksPacket::encode, C2SReorderRanksPacket::decode,
                    C2SReorderRanksPacket::handle);
            CHANNEL.registerMessage(id++, S2CSyncTabDataPacket.class,
                    S2CSyncTabDataPacket::encode, S2CSyncTabDataPacket::decode,
                    S2CSyncTabDataPacket::handle);
            // As the last of eleven registrations, this message gets id 10.
            CHANNEL.registerMessage(id++, C2SSetRankColorPacket.class,
                    C2SSetRankColorPacket::encode, C2SSetRankColorPacket::decode,
                    C2SSetRankColorPacket::handle);
        });
    }
}
