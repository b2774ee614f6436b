/*
 * Begins a multiplayer raid when at least one player is present and it hasn't already started
 * starting. Any request from the sender is accepted, since the code doesn't check which player
 * sent it.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.handler;

import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartMultiplayerRaidIntent;

import net.minecraft.server.level.ServerPlayer;

/**
 * Handles the intent to start a multiplayer raid.
 */
public class StartMultiplayerRaidIntentHandler implements RaidIntentHandler<StartMultiplayerRaidIntent> {
    public static final StartMultiplayerRaidIntentHandler INSTANCE = new StartMultiplayerRaidIntentHandler();

    @Override
    public Class<StartMultiplayerRaidIntent> getIntentClass() {
        return StartMultiplayerRaidIntent.class;
    }

    @Override
    public void apply(ServerPlayer sender, RaidData data, StartMultiplayerRaidIntent intent) {
        if (data.isStarting()) return;

        // An empty raid never starts; one player is enough here, unlike the solo path, which needs
        // exactly one.
        if (data.getPlayers().isEmpty()) return;

        // After start, isStarting blocks further intents handled in these handlers.
        data.start();
    }
}
