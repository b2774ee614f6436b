package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * At a third of its health or less, the user's Water-type moves are half as strong again.
 */
public class Torrent extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (user.getHealth() <= user.getMaxHealth() / 3F && a.getType().is(Type.WATER)) {
            power = (int) (power * 1.5);
        }
        return new int[]{power, accuracy};
    }
}
