/*
 * Lets a player watch a battle: the entity and player shown are the watching player, and the
 * battle comes from the registry keyed by that player.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record Spectator(ServerPlayer player, UUID target) implements BattleViewer {

    @Override
    public Entity getEntity() {
        return this.player;
    }

    @Override
    public @Nullable ServerPlayer getPlayer() {
        return this.player;
    }

    @Override
    public BattleController getBattleController() {
        // Looked up anew on each call, using the player, not the target field.
        return BattleRegistry.getBattle(this.player);
    }
}
