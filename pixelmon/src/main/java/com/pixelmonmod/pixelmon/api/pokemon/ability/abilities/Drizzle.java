package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

/**
 * Summons the Rainy weather when the Pokémon enters battle.
 */
public class Drizzle extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (!(newPokemon.bc.globalStatusController().getWeatherIgnoreAbility() instanceof Rainy) && newPokemon.bc.globalStatusController().canWeatherChange(new Rainy())) {
            Rainy weather = new Rainy();
            weather.setStartTurns(newPokemon);
            newPokemon.addGlobalStatus(weather);
            newPokemon.bc.sendToAll("pixelmon.abilities.drizzle", newPokemon.getNickname());
        }
    }
}
