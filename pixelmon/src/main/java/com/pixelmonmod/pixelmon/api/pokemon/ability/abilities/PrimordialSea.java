package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * Primordial Sea: on entry a heavy rain begins (Fire moves fail, other weather cannot
 * replace it) until no Pokémon with the ability is left on the field.
 */
public class PrimordialSea extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Weather weather = newPokemon.bc.globalStatusController().getWeatherIgnoreAbility();
        if (weather instanceof Rainy && weather.extreme) {
            return;
        }
        newPokemon.addGlobalStatus(new Rainy(true));
        newPokemon.bc.sendToAll("pixelmon.abilities.primordialsea", newPokemon.getNickname());
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        fade(oldPokemon);
    }

    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        fade(pokemon);
    }

    @Override
    public void onAbilityLost(PixelmonWrapper pw) {
        fade(pw);
    }

    /**
     * The heavy rain ends when the holder leaves and no other Pokémon on the field has the ability.
     */
    private void fade(PixelmonWrapper holder) {
        Weather weather = holder.bc.globalStatusController().getWeatherIgnoreAbility();
        if (!(weather instanceof Rainy) || !weather.extreme) {
            return;
        }
        for (PixelmonWrapper pw : holder.bc.getActiveUnfaintedPokemon()) {
            if (pw != holder && pw.getBattleAbility(false) instanceof PrimordialSea) {
                return;
            }
        }
        holder.bc.globalStatusController().removeGlobalStatus(weather);
        holder.bc.sendToAll("pixelmon.status.extremelyharshrainstopped");
    }

    @Override
    protected Weather createWeather() {
        return new Rainy(true);
    }
}
