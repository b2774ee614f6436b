/*
 * Multiplies move power by 1.3 for contact moves and passes accuracy through unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ToughClaws extends AbstractAbility {
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.attackMakesContact(user, target)) {
            // The cast truncates: power 40 becomes 52, and power 75 becomes 97 rather than 97.5.
            power = (int)(power * 1.3D);
        }

        return new int[]{power, accuracy};
    }
}
