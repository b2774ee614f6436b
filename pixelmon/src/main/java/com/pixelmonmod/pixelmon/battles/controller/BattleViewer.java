/*
 * Lets a battle participant or spectator receive chat messages and packets. The string overloads
 * build translatable components and pass them to the Component version. Both senders drop output
 * when the controller disables communication or when no server player is attached.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface BattleViewer {
    BattleController getBattleController();

    @Nullable
    default ServerPlayer getPlayer() {
        // With this default there is no player, so a viewer that doesn't override it receives no
        // messages or packets.
        return null;
    }

    @Nullable
    Entity getEntity();

    default void sendBattleMessage(String message) {
        this.sendBattleMessage(Component.translatable(message));
    }

    default void sendBattleMessage(String message, Object... args) {
        this.sendBattleMessage(Component.translatable(message, args));
    }

    default void sendBattleMessage(Component message) {
        // Simulated or communication-disabled battles skip messaging before the player is even
        // looked up.
        if (!this.getBattleController().disableCommunication()) {
            ServerPlayer player = this.getPlayer();
            if (player != null) {
                ChatHandler.sendBattleMessage(player, message);
            }
        }
    }

    default void sendPacket(PixelmonPacket packet) {
        if (!this.getBattleController().disableCommunication()) {
            ServerPlayer player = this.getPlayer();
            if (player != null) {
                NetworkHelper.sendPacket(player, packet);
            }
        }
    }
}
