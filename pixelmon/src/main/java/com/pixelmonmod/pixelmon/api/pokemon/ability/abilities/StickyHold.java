package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Sticky Hold: other Pokémon cannot take the Pokémon's item while it is conscious.
 */
public class StickyHold extends AbstractAbility {

    @Override
    public boolean preventsItemRemoval(PixelmonWrapper pw, PixelmonWrapper user) {
        return pw != user && pw.isAlive();
    }
}
