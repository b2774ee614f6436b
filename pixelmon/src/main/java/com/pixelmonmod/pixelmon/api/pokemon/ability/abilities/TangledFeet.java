/*
 * While the holder is confused it becomes harder to hit: its evasion is scaled by 1.2 in the stat
 * pass and the accuracy of moves aimed at it is divided by 1.2.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class TangledFeet extends AbstractAbility
{    
    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        if (user.hasStatus(StatusType.Confusion)) {
            int evasionIndex = BattleStatsType.EVASION.getStatIndex();
            // The cast truncates, so an evasion value of 100 becomes 120.
            stats[evasionIndex] = (int)(stats[evasionIndex] * 1.2);
        }
        return stats;
    }

    /** The battle reads evasion from its stages alone, so the 1.2x evasion acts as the move's accuracy divided by 1.2. */
    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Accuracy of zero or less is passed through untouched; otherwise 100 drops to 83 (83.3
        // truncated). Power is never changed.
        return new int[]{power, target.hasStatus(StatusType.Confusion) && accuracy > 0 ? (int) (accuracy / 1.2) : accuracy};
    }
}
