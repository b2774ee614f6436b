package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Guard Dog: being intimidated raises the Pokémon's Attack instead, and it cannot be forced out.
 */
public class GuardDog extends AbstractAbility {

    /**
     * Raises the Attack (instead of the Intimidate drop).
     */
    public void activate(PixelmonWrapper pw) {
        pw.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, pw, false);
    }
}
