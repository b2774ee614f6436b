/*
 * Thin wrappers over NeoForge's PacketDistributor that send a payload to one player from the
 * server, or to the server from the client.
 */
package com.pixelmonmod.tcg.api.util.helper;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sends payloads (the TCG's and Pixelmon's) through NeoForge's packet distributor.
 */
public class NetworkHelper {

    public static void sendPacket(ServerPlayer player, CustomPacketPayload packet) {
        // A null player drops the packet without error.
        if (player != null) {
            PacketDistributor.sendToPlayer(player, packet);
        }
    }

    public static void sendToServer(CustomPacketPayload packet) {
        PacketDistributor.sendToServer(packet);
    }
}
