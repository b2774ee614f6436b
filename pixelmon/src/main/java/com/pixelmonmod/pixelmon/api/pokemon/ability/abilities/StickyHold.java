package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Sticky Hold: the holder's item cannot be taken while it is standing.
 */
public class StickyHold extends AbstractAbility {

    @Override
    public boolean preventsItemRemoval(PixelmonWrapper pw, PixelmonWrapper user) {
        return pw.isAlive();
    }
}
