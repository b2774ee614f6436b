package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * Desolate Land: extremely harsh sunlight while the holder is on the field.
 */
public class DesolateLand extends ExtremeWeatherAbility {

    @Override
    protected Weather createWeather() {
        return new Sunny(true);
    }
}
