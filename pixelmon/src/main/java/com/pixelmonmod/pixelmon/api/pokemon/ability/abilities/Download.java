/*
 * On switch-in, sums Defense and Special Defense over all opponents and announces the ability. It
 * then raises Attack by one stage when the total Defense is lower, and Special Attack otherwise.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Download extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        int totalDef = 0;
        int totalSpDef = 0;
        for (PixelmonWrapper opponent : newPokemon.getParticipant().getOpponentPokemon()) {
            totalDef += opponent.getBattleStats().defenseStat;
            totalSpDef += opponent.getBattleStats().specialDefenseStat;
        }

        sendActivatedMessage(newPokemon);
        // Example: Defense 80+100=180 against Special Defense 90+95=185 raises Attack. A tie,
        // including 0 against 0 when there are no opponents, raises Special Attack.
        if (totalDef < totalSpDef) {
            newPokemon.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
        } else {
            newPokemon.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
        }
    }
}
