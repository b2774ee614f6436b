/*
 * Raises a move's priority by one whenever the user's current attack is Flying-type, with no other
 * condition, and leaves the fractional flag untouched.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class GaleWings extends AbstractAbility {
    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        // A priority-0 Flying move returns 1; moves of any other type keep the priority they came
        // in with.
        if (pokemon.attack.getType().is(Type.FLYING)) {
            ++priority;
        }

        return priority;
    }
}
