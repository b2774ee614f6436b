/*
 * On each repeated-effect tick in hail or snow, a holder below max health regains a sixteenth of
 * its max health, and the heal is announced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class IceBody extends AbstractAbility {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        Weather weather = pokemon.bc.globalStatusController().getWeather(pokemon);
        if (pokemon.getHealth() < pokemon.getMaxHealth() && (weather instanceof Hail || weather instanceof Snow)) {
            // 0.0625 is 1/16, and the cast truncates: 100 max HP heals 6, and any max HP under 16
            // heals 0.
            int healAmount = (int) (pokemon.getMaxHealth() * 0.0625f);
            pokemon.healEntityBy(healAmount);
            pokemon.bc.sendToAll("pixelmon.abilities.icebody", pokemon.getDisplayName());
        }
    }
}
