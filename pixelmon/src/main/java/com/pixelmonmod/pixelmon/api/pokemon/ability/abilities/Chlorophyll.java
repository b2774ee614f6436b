/*
 * Doubles the Speed entry of the given stats array when the weather the battle reports for the
 * user is Sunny. It edits the passed array and returns that same array.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class Chlorophyll extends AbstractAbility {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.bc.globalStatusController().getWeather(user) instanceof Sunny)
            stats[BattleStatsType.SPEED.getStatIndex()] *= 2;

        return stats;
    }
}
