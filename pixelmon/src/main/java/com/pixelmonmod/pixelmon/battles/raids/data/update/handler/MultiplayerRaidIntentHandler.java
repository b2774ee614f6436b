/*
 * Switches a raid with exactly one player out of its locked state so more players can join, then
 * pushes the new state to everyone. It is refused once the raid is starting.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.handler;

import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.MultiplayerRaidIntent;

import net.minecraft.server.level.ServerPlayer;

/**
 * Handles the intent to go into multiplayer.
 */
public class MultiplayerRaidIntentHandler implements RaidIntentHandler<MultiplayerRaidIntent> {
    public static final MultiplayerRaidIntentHandler INSTANCE = new MultiplayerRaidIntentHandler();

    @Override
    public Class<MultiplayerRaidIntent> getIntentClass() {
        return MultiplayerRaidIntent.class;
    }

    @Override
    public void apply(ServerPlayer sender, RaidData data, MultiplayerRaidIntent intent) {
        if (data.isStarting()) return;

        // Both an empty raid and one that already has several players are left unchanged.
        if (data.getPlayers().size() != 1) return;

        data.unlock();
        // updateAll comes after unlock so that participants see the unlocked state.
        data.updateAll();
    }
}
