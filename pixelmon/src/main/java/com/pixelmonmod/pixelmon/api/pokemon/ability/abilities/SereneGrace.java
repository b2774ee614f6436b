package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Serene Grace: the chances of the user's moves' added effects are doubled.
 */
public class SereneGrace extends AbstractAbility {

    @Override
    public float modifyEffectChance(PixelmonWrapper user) {
        return 2f;
    }
}
