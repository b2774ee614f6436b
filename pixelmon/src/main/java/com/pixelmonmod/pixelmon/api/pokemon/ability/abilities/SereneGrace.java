package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Serene Grace: the added effects of the Pokémon's moves are twice as likely.
 */
public class SereneGrace extends AbstractAbility {

    @Override
    public float modifyEffectChance(PixelmonWrapper user) {
        return 2f;
    }
}
