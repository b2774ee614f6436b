/*
 * Raises the accuracy of every move by ten percent and leaves power as it was, returning power
 * then accuracy.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class VictoryStar extends AbstractAbility {
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Truncation applies: accuracy 85 gives 93, and 100 gives 110.
        return new int[]{power, (int)(accuracy * 1.1D)};
    }
}
