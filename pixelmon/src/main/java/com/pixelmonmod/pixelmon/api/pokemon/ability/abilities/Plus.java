/*
 * Multiplies the holder's Special Attack by 1.5 when another Pokémon in the participant's team
 * list has Plus or Minus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Plus extends AbstractAbility {

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        for (PixelmonWrapper pw : user.getParticipant().getTeamPokemon()) {
            if (pw == user || !(pw.getBattleAbility() instanceof Plus || pw.getBattleAbility() instanceof Minus)) continue;
            int index = BattleStatsType.SPECIAL_ATTACK.getStatIndex();
            stats[index] = (int)(1.5 * stats[index]);
            // Stops at the first partner, so the boost applies once however many partners there
            // are; 101 becomes 151.
            break;
        }
        return stats;
    }
}
