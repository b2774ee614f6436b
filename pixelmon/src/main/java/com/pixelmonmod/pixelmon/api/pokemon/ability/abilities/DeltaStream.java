package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * Delta Stream: a mysterious air current (no weaknesses for the Flying type) while the holder is on the field.
 */
public class DeltaStream extends ExtremeWeatherAbility {

    @Override
    protected Weather createWeather() {
        return new MysteriousAirCurrent();
    }
}
