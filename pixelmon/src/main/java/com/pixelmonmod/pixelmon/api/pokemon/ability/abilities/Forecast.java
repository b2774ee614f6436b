/*
 * Keeps Castform's form matched to the battle weather. On switch-in it reads the current weather
 * from the global status controller and runs the same path as a weather change. Weather that the
 * held item blocks is treated as no weather. The form is then chosen from sun, rain, or hail and
 * snow, falling back to the base form, and it is set and announced only when it differs from the
 * current one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

import javax.annotation.Nullable;

public class Forecast extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Reusing onWeatherChange means switching in and a later weather change pick the form by
        // the same rules.
        onWeatherChange(newPokemon, newPokemon.bc.globalStatusController().getWeather());
    }

    @Override
    public void onWeatherChange(PixelmonWrapper pw, @Nullable Weather weather) {
        // Other species, fainted Pokémon and simulated turns return before any form is changed.
        if (!pw.getSpecies().is(PixelmonSpecies.CASTFORM) || pw.isFainted() || pw.bc.simulateMode()) {
            return;
        }
        // Nulling blocked weather sends Castform to its base form: sun with a weather-blocking
        // item yields NONE rather than SUN.
        if (weather != null && pw.getUsableHeldItem().preventsEffectsOfWeather(weather)) {
            weather = null;
        }
        if (weather == null || weather.type == StatusType.Rainy || weather.type == StatusType.Sunny || weather.type == StatusType.Hail) {
            ;
        }
        // Castform takes the form (and type) of the weather: sun, rain, or hail and snow.
        String form = weather instanceof Sunny ? PixelmonForms.SUN : weather instanceof Rainy ? PixelmonForms.RAIN
                : weather instanceof Hail || weather instanceof Snow ? PixelmonForms.ICE : PixelmonForms.NONE;
        // The isForm check stops a repeat message when the weather changes but the form does not,
        // as with hail then snow, which both map to ICE. The hasForm check skips forms the species
        // lacks.
        if (!pw.getForm().isForm(form) && pw.getSpecies().hasForm(form)) {
            pw.setForm(form);
            pw.bc.sendToAll("pixelmon.abilities.forecast", pw.getNickname());
        }
    }
}
