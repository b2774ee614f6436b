/*
 * Raises the power of the holder's moves by half when that power is 60 or less.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Technician extends AbstractAbility
{
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // The limit is inclusive and uses the power as passed in: 60 becomes 90, 61 is unchanged,
        // and 0 stays 0.
        if (power <= 60) {
            power = (int)(power * 1.5);
        }
        return new int[] { power, accuracy };
    }
}
