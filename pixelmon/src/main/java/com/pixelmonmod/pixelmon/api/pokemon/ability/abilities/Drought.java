/*
 * On switch-in, sets up sunny weather and announces it using the holder's nickname. Nothing
 * happens if the weather, read while ignoring abilities, is already Sunny, or if the controller
 * refuses a change to Sunny.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class Drought extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (!(newPokemon.bc.globalStatusController().getWeatherIgnoreAbility() instanceof Sunny) && newPokemon.bc.globalStatusController().canWeatherChange(new Sunny())) {
            // A second Sunny is built for the status actually added; the first one only served the
            // canWeatherChange check. setStartTurns gets the holder before the status is added.
            Sunny sunny = new Sunny();
            sunny.setStartTurns(newPokemon);
            newPokemon.addGlobalStatus(sunny);
            newPokemon.bc.sendToAll("pixelmon.abilities.drought", newPokemon.getNickname());
        }
    }
}
