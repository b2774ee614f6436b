/*
 * Doubles the Attack entry of the stat array passed in, so 150 becomes 300, and returns that same
 * array changed in place.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Huge Power: the Pokémon's Attack is doubled.
 */
public class HugePower extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        stats[BattleStatsType.ATTACK.getStatIndex()] *= 2;
        return stats;
    }
}
