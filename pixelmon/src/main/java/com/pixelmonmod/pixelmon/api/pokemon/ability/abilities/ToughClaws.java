package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Tough Claws: the Pokémon's moves that make contact are 30% stronger.
 */
public class ToughClaws extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        return Attack.dealsDamage(a) && a.attackMakesContact(user, target) ? new int[]{(int) (power * 1.3), accuracy} : new int[]{power, accuracy};
    }
}
