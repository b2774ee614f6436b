/*
 * Starts a raid for a lone player, refusing when the raid is already starting or holds any other
 * number of players.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.handler;

import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;

import net.minecraft.server.level.ServerPlayer;

/**
 * Handles the intent to start a solo raid.
 */
public class StartSoloRaidIntentHandler implements RaidIntentHandler<StartSoloRaidIntent> {
    public static final StartSoloRaidIntentHandler INSTANCE = new StartSoloRaidIntentHandler();

    @Override
    public Class<StartSoloRaidIntent> getIntentClass() {
        return StartSoloRaidIntent.class;
    }

    @Override
    public void apply(ServerPlayer sender, RaidData data, StartSoloRaidIntent intent) {
        if (data.isStarting()) return;

        // Exactly one player is required; with zero or two or more the request does nothing.
        if (data.getPlayers().size() != 1) return;

        data.start();
    }
}
