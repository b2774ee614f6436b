/*
 * Sets sun on switch-in unless it is already sunny or the weather cannot change, announcing the
 * ability in both active cases. It also raises the holder's Attack while sun holds.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class OrichalcumPulse extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // The switch-in check reads the weather while ignoring abilities, but modifyStats reads
        // the weather through getWeather.
        Weather weather = newPokemon.bc.globalStatusController().getWeatherIgnoreAbility();
        if (weather instanceof Sunny) {
            newPokemon.bc.sendToAll("pixelmon.abilities.orichalcumpulse", newPokemon.getNickname());
        } else if (newPokemon.bc.globalStatusController().canWeatherChange(new Sunny())) {
            Sunny sunny = new Sunny();
            sunny.applyEffect(newPokemon, newPokemon);
            newPokemon.bc.sendToAll("pixelmon.abilities.orichalcumpulse", newPokemon.getNickname());
        }
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        Weather weather = user.bc.globalStatusController().getWeather();
        if (weather instanceof Sunny) {
            int attackIndex = BattleStatsType.ATTACK.getStatIndex();
            // The product is truncated to int, so an Attack of 100 becomes 133 and 50 becomes 66.
            stats[attackIndex] = (int)(stats[attackIndex] * 1.33);
        }
        return stats;
    }
}
