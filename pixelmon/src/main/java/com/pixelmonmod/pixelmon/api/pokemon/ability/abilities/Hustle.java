/*
 * Gives the holder 1.5 times its attack stat on every stats pass and lowers the accuracy of its
 * physical moves by 20, clamped at 0.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class Hustle extends AbstractAbility
{

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats)
    {
        // This applies with no condition and scales in place, so 80 becomes 120 and 81 becomes
        // 121.
        int statIndex = BattleStatsType.ATTACK.getStatIndex();
        stats[statIndex] = (int) (stats[statIndex] * 1.5);
        return stats;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper pokemon, PixelmonWrapper target, Attack attack)
    {
        // An accuracy of 0 or below is returned untouched; for positive values, a physical move
        // with 15 drops to -5 and is clamped to 0.
        if (accuracy > 0)
        {
            // Category 0 is physical
            if (attack.getAttackCategory() == AttackCategory.PHYSICAL)
                accuracy -= 20;
            if (accuracy < 0)
                accuracy = 0;
        }
        // Power is returned unchanged in a new two-element array, with power first and accuracy
        // second.
        return new int[] { power, accuracy };
    }
}
