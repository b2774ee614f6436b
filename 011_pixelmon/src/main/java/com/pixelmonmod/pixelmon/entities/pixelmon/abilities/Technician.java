package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Technician extends AbilityBase
{
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, EntityPixelmon user, EntityPixelmon target, Attack a) {
        // Power of 60 or less gets 1.5x, truncated: 60 becomes 90, 25 becomes 37.
        if (power <= 60) {
            power = (int)(power * 1.5);
        }
        return new int[] { power, accuracy };
    }
}
