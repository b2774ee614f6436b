package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Forecast extends AbilityBase {
    @Override
    public void onWeatherChange(Weather weather) {
        // The weather may be null, so the null test must come before its type is read.
        if (weather == null || weather.type == StatusType.Rainy || weather.type == StatusType.Sunny || weather.type == StatusType.Hail) {
            ;
        }
    }
}
