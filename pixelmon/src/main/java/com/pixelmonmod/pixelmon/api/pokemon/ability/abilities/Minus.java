/*
 * Multiplies the holder's Special Attack by 1.5 when any other team member has Plus or Minus,
 * changing the given array in place and returning it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Minus extends AbstractAbility {
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        for (PixelmonWrapper pw : user.getParticipant().getTeamPokemon()) {
            if (pw != user && (pw.getBattleAbility() instanceof Plus || pw.getBattleAbility() instanceof Minus)) {
                int statIndex = BattleStatsType.SPECIAL_ATTACK.getStatIndex();
                stats[statIndex] = (int) (stats[statIndex] * 1.5);
                // The break applies the boost once however many partners qualify, so 100 becomes
                // 150, not 225.
                break;
            }
        }
        return stats;
    }
}
