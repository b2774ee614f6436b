package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class Hustle extends AbilityBase
{

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats)
    {
        int statIndex = StatsType.Attack.getStatIndex();
        // Attack is always raised by half, truncated: 100 becomes 150.
        stats[statIndex] = (int) (stats[statIndex] * 1.5);
        return stats;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, EntityPixelmon pokemon, EntityPixelmon target, Attack attack)
    {
        // Zero or negative accuracy passes through unchanged; physical moves lose 20 points,
        // clamped at 0.
        if (accuracy > 0)
        {
            // Category 0 is physical
            if (attack.baseAttack.attackCategory == 0)
                accuracy -= 20;
            if (accuracy < 0)
                accuracy = 0;
        }
        return new int[] { power, accuracy };
    }
}
