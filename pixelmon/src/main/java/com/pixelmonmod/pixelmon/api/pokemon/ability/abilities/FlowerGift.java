/*
 * Switches Cherrim between its sunshine and overcast forms to match the weather. On switch-in it
 * runs the same check as a weather change, and other species, fainted Pokémon and simulated
 * battles are left alone.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import javax.annotation.Nullable;

/**
 * Flower Gift: Cherrim blooms into its Sunshine form in harsh sunlight and closes to its Overcast
 * form otherwise.
 */
public class FlowerGift extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        onWeatherChange(newPokemon, newPokemon.bc.globalStatusController().getWeather());
    }

    @Override
    public void onWeatherChange(PixelmonWrapper pw, @Nullable Weather weather) {
        if (!pw.getSpecies().is(PixelmonSpecies.CHERRIM) || pw.isFainted() || pw.bc.simulateMode()) {
            return;
        }
        // Sun counts only when the held item does not block weather effects; any other weather, or
        // none (null), means overcast.
        boolean sun = weather instanceof Sunny && !pw.getUsableHeldItem().preventsEffectsOfWeather(weather);
        String form = sun ? "sunshine" : "overcast";
        // The form is set only when it differs and the species has it, so repeated calls send no
        // repeated message.
        if (!pw.getForm().isForm(form) && pw.getSpecies().hasForm(form)) {
            pw.setForm(form);
            pw.bc.sendToAll("pixelmon.abilities.flowergift", pw.getNickname());
        }
    }
}
