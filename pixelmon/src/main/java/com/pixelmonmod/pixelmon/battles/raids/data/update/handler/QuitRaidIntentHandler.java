/*
 * Removes the sending player from a raid, unless the raid has already begun starting, in which
 * case the request is ignored and the player stays.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.handler;

import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;

import net.minecraft.server.level.ServerPlayer;

/**
 * Handles the intent to quit a raid.
 */
public class QuitRaidIntentHandler implements RaidIntentHandler<QuitRaidIntent> {
    public static final QuitRaidIntentHandler INSTANCE = new QuitRaidIntentHandler();

    @Override
    public Class<QuitRaidIntent> getIntentClass() {
        return QuitRaidIntent.class;
    }

    @Override
    public void apply(ServerPlayer sender, RaidData data, QuitRaidIntent intent) {
        if (data.isStarting()) return;

        // removePlayer gets the sender itself, so a player can only remove themselves.
        data.removePlayer(sender);
    }
}
