package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sends the mod's packets through NeoForge's packet distributor.
 */
public class NetworkHelper {

    /**
     * Sends the packet to each given player; null players are skipped.
     */
    public static void sendPacket(PixelmonPacket packet, ServerPlayer... players) {
        for (ServerPlayer player : players) {
            if (player != null) {
                PacketDistributor.sendToPlayer(player, packet);
            }
        }
    }

    public static void sendPacket(ServerPlayer player, PixelmonPacket packet) {
        if (player != null) {
            PacketDistributor.sendToPlayer(player, packet);
        }
    }

    public static void sendToServer(PixelmonPacket packet) {
        PacketDistributor.sendToServer(packet);
    }

    /**
     * Sends the packet to every player in the level within range blocks of the point; does nothing on the
     * client side.
     */
    public static void sendNearbyPacket(PixelmonPacket packet, Level level, double x, double y, double z, double range) {
        if (level instanceof ServerLevel serverLevel) {
            PacketDistributor.sendToPlayersNear(serverLevel, null, x, y, z, range, packet);
        }
    }
}
