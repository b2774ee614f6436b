package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

/**
 * Drizzle: the Pokémon makes it rain when it enters battle.
 */
public class Drizzle extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Skipped when rain is already active, checked while ignoring abilities, or when the
        // weather cannot be changed.
        if (!(newPokemon.bc.globalStatusController().getWeatherIgnoreAbility() instanceof Rainy) && newPokemon.bc.globalStatusController().canWeatherChange(new Rainy())) {
            Rainy rainy = new Rainy();
            // The turn count is set from the Pokémon that summoned the rain.
            rainy.setStartTurns(newPokemon);
            newPokemon.addGlobalStatus(rainy);
            newPokemon.bc.sendToAll("pixelmon.abilities.drizzle", newPokemon.getNickname());
        }
    }
}
