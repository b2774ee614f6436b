/*
 * On the holder's first switch-in, it announces itself and lowers every opposing Pokémon's evasion
 * by one stage, visiting them in turn order.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class SupersweetSyrup extends AbstractAbility {
    /**
     * This counter is stored on the ability instance. Once it is non-zero, later switch-ins that
     * use the same instance have no effect. Only zero versus non-zero matters.
     */
    private int timesOnField = 0;

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if ( timesOnField == 0 ) {
            List<PixelmonWrapper> opponents = newPokemon.getOpponentPokemon();
            newPokemon.bc.sendToAll("pixelmon.abilities.supersweetsyrup", newPokemon.getNickname());
            // The opponents are sorted by getTurnOrder, and each gets a -1 evasion change credited
            // to newPokemon. The announcement is still sent even if there are no opponents.
            for (PixelmonWrapper pw : BattlePriorityHelper.getTurnOrder(opponents))
                pw.getBattleStats().modifyStat(-1, BattleStatsType.EVASION, newPokemon, false);
            ++timesOnField;
        }
    }
}
