package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * The weather a Max Move starts once it has been used (Max Flare sun, Max Geyser rain, Max
 * Rockfall a sandstorm, Max Hailstorm hail), for five turns or eight with the matching rock.
 */
public class MaxWeather extends SpecialAttackBase {

    /** Sunny, Rainy, Sandstorm or Hail. */
    private String weather;

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        Weather weather = switch (this.weather) {
            case "Sunny" -> new Sunny();
            case "Rainy" -> new Rainy();
            case "Sandstorm" -> new Sandstorm();
            case "Hail" -> new Hail();
            default -> null;
        };
        GlobalStatusController global = user.bc.globalStatusController();
        Weather current = global.getWeatherIgnoreAbility();
        if (weather != null && user.isAlive() && (current == null || current.type != weather.type) && global.canWeatherChange(weather)) {
            weather.applyEffect(user, user);
        }
    }
}
