/*
 * Multiplies Defense by 1.5 while Grassy Terrain is active, editing the stats array in place. The
 * result is truncated, so 101 becomes 151. canBeIgnored returns true for this ability.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class GrassPelt extends AbstractAbility {
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        if (user.bc.globalStatusController().hasStatus(StatusType.GrassyTerrain)) {
            int statIndex = BattleStatsType.DEFENSE.getStatIndex();
            stats[statIndex] = (int)(stats[statIndex] * 1.5);
        }

        return stats;
    }

    public boolean canBeIgnored() {
        return true;
    }
}
