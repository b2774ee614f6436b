package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * Primordial Sea: heavy rain while the holder is on the field.
 */
public class PrimordialSea extends ExtremeWeatherAbility {

    @Override
    protected Weather createWeather() {
        return new Rainy(true);
    }
}
