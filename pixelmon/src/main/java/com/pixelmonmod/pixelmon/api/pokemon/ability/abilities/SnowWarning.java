/*
 * On switch-in, starts Snow weather unless Snow is already present or the controller refuses the
 * change, then announces it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Snow;

public class SnowWarning extends AbstractAbility
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // A separate Snow is built only to ask canWeatherChange; a fresh one is added below.
        if (!(newPokemon.bc.globalStatusController().getWeatherIgnoreAbility() instanceof Snow) && newPokemon.bc.globalStatusController().canWeatherChange(new Snow())) {
            Snow weather = new Snow();
            // Start turns are set from the switching-in wrapper before the status is added.
            weather.setStartTurns(newPokemon);
            newPokemon.addGlobalStatus(weather);
            newPokemon.bc.sendToAll("pixelmon.abilities.snowwarning", newPokemon.getNickname());
        }
    }
}
