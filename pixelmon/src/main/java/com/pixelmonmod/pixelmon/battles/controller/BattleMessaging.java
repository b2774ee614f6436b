/*
 * Sends battle chat and packets to those in a battle and records each chat message in the battle
 * log. The string overloads wrap a translation key and its arguments in a Component and pass it to
 * the Component versions. Every chat method returns before sending or logging when
 * disableCommunication() is true.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FormBattleUpdatePacket;

import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface BattleMessaging extends BattleStateView, BattleSimulationContext, BattleSpectating {

    void broadcastPacket(PixelmonPacket packet);

    default void sendToAll(String string, Object... data) {
        sendToAll(Component.translatable(string, data));
    }

    default void sendToAll(Component message) {
        if (disableCommunication()) {
            return;
        }
        ChatHandler.sendBattleMessage(participants(), message);
        // Here logging comes after sending, and the log is given a supplier of the action rather
        // than an action already built.
        battleLog().logEvent(() -> new BattleMessageAction(battleTurn(), message));
    }

    default void sendToOthers(String string, BattleParticipant participant, Object... data) {
        sendToOthers(Component.translatable(string, data), participant);
    }

    default void sendToOthers(Component message, BattleParticipant excluded) {
        if (disableCommunication()) {
            return;
        }
        for (BattleParticipant participant : participants()) {
            // Objects.equals lets excluded be null, in which case every participant gets the
            // message; spectators always get it.
            if (!Objects.equals(participant, excluded)) {
                participant.sendBattleMessage(message);
            }
        }
        for (Spectator spectator : spectators()) {
            spectator.sendBattleMessage(message);
        }
        battleLog().logEvent(() -> new BattleMessageAction(battleTurn(), message));
    }

    default void sendToPlayer(Player player, Component message) {
        // A null player returns before anything is logged.
        if(player == null || disableCommunication()) {
            return;
        }

        // Unlike the other methods, this one logs before sending and stores the message as a plain
        // string from getString().
        battleLog().logEvent(() -> new BattleMessageAction(battleTurn(), message.getString()));
        ChatHandler.sendBattleMessage(player, message);
    }

    default void updateFormChange(PixelmonWrapper pokemon) {
        broadcastPacket(new FormBattleUpdatePacket(pokemon.getPokemonUUID(), pokemon.getForm()));
    }
}
