/*
 * On each repeated-effect tick, gives every teammate other than the holder its own 30% roll to
 * have its non-volatile status cured, announcing the holder each time.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Healer extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        List<PixelmonWrapper> allies = pokemon.getTeamPokemonExcludeSelf();
        for (PixelmonWrapper ally : allies) {
            // The roll comes before the status check, so a random draw is used for each ally even
            // when it has nothing to cure.
            if (pokemon.bc.randomness().rollAbilityEffect(0.3f) && ally.hasNonVolatileStatus(false)) {
                pokemon.bc.sendToAll(pokemon.getDisplayName());
                ally.removePrimaryStatus();
            }
        }
    }
}
