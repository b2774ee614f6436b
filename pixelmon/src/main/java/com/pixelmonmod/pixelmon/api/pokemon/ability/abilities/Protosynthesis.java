/*
 * Turns on the ParadoxBoostAbility boost while non-extreme sun is active and turns it off when the
 * weather changes to anything else.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class Protosynthesis extends ParadoxBoostAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Weather weather = newPokemon.bc.globalStatusController().getWeather();
        // Extreme sun fails this check here and in onWeatherChange, so it never activates the
        // boost.
        if (weather != null && weather.type == StatusType.Sunny && !weather.extreme) {
            super.activateViaAbility(newPokemon);
        }
    }

    @Override
    public void onWeatherChange(PixelmonWrapper user, Weather changed) {
        // The current weather is fetched from the controller rather than taken from the changed
        // argument.
        Weather weather = user.bc.globalStatusController().getWeather();
        if (weather != null && weather.type == StatusType.Sunny && !weather.extreme) {
            super.activateViaAbility(user);
        } else {
            super.deactivate(user);
        }
    }
}
