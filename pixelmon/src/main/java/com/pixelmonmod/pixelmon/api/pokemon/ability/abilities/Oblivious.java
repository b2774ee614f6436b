/*
 * A single status-veto override, checked per status type, that turns away two types for the holder
 * and lets every other type through.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Oblivious: the Pokémon cannot be infatuated or taunted.
 */
public class Oblivious extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Neither the user nor the target is consulted; the status type alone decides.
        return status != StatusType.Infatuated && status != StatusType.Taunt;
    }
}
