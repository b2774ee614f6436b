package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class TangledFeet extends AbstractAbility
{    
    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        // Evasion gets 1.2x only while confused, truncated to int: 7 becomes 8.
        if (user.hasStatus(StatusType.Confusion)) {
            int evasionIndex = BattleStatsType.EVASION.getStatIndex();
            stats[evasionIndex] = (int)(stats[evasionIndex] * 1.2);
        }
        return stats;
    }
}
