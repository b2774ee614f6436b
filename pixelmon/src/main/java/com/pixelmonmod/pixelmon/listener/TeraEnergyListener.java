/*
 * Refills the party's Terastal energy whenever a player's team is healed. Events with no player or
 * with a client-side level are ignored, so only the server's party storage is changed.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.events.HealTeamEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;

public class TeraEnergyListener
{
    @SubscribeEvent
    public static void onPartyHeal(HealTeamEvent event){
        ServerPlayer player = event.getPlayer();
        if (player == null || player.level().isClientSide()) return;

        PlayerPartyStorage party = player.getPartyNow();
        party.restoreTerastalEnergy();
    }
}
