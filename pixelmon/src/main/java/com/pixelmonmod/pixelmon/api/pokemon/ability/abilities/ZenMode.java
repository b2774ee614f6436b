/*
 * Overrides the repeated-effect hook for the holder, comparing its health percentage with 50 each
 * time the hook is called.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class ZenMode extends AbstractAbility {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        if (pokemon.getHealthPercent() < 50.0F) {
            ;
        }

    }
}
