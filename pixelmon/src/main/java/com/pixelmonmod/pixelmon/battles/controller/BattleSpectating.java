/*
 * Declares how a battle tracks spectators: listing them, adding a server player who watches a
 * given entity, checking a player, and removing one with a success result.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface BattleSpectating {

    List<Spectator> spectators();

    void spectate(ServerPlayer player, Entity entity);

    boolean isSpectating(Player player);

    boolean removeSpectator(ServerPlayer player);

}
