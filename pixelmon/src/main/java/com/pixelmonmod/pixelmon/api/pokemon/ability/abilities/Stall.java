package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/**
 * Stall: the holder moves last among the Pokémon using moves of the same priority (as Lagging
 * Tail does; the two do not add up).
 */
public class Stall extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        if (fractional.isTrue()) {
            return priority;
        }
        fractional.setValue(true);
        return priority - 0.2f;
    }
}
