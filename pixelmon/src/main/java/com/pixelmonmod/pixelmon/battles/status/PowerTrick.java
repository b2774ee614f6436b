/*
 * Swaps a Pokémon's Attack and Defence while the status is on it, and each use of the move toggles
 * the status.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Power Trick: the Pokémon's Attack and Defence are swapped; using it again swaps them back.
 */
public class PowerTrick extends StatusBase {

    public PowerTrick() {
        super(StatusType.PowerTrick);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A new trick is added only when removeStatus found none to take off.
        if (!user.removeStatus(StatusType.PowerTrick, false)) {
            user.addStatus(new PowerTrick(), user);
        }
        user.bc.sendToAll("pixelmon.effect.powertrick", user.getNickname());
    }

    @Override
    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        int attack = BattleStatsType.ATTACK.getStatIndex();
        int defence = BattleStatsType.DEFENSE.getStatIndex();
        // Attack 120 and Defence 80 come back as Attack 80 and Defence 120.
        int swap = stats[attack];
        stats[attack] = stats[defence];
        stats[defence] = swap;
        return stats;
    }
}
