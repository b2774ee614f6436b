package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * An ability that brings extreme weather when its holder enters (Desolate Land, Primordial Sea).
 * Ordinary weather cannot replace it; it ends when no Pokémon on the field with the same ability
 * is left (switched out, fainted, or the ability lost).
 */
public abstract class ExtremeWeatherAbility extends AbstractAbility {

    protected abstract Weather createWeather();

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Weather current = newPokemon.bc.globalStatusController().getWeatherIgnoreAbility();
        if (current == null || !current.extreme || current.type != createWeather().type) {
            Weather weather = createWeather();
            newPokemon.addGlobalStatus(weather);
            newPokemon.bc.sendToAll(weather.langStart, newPokemon.getNickname());
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        endWeather(oldPokemon);
    }

    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        endWeather(pokemon);
    }

    @Override
    public void onAbilityLost(PixelmonWrapper pw) {
        endWeather(pw);
    }

    private void endWeather(PixelmonWrapper leaving) {
        Weather current = leaving.bc.globalStatusController().getWeatherIgnoreAbility();
        if (current == null || !current.extreme || current.type != createWeather().type) {
            return;
        }
        for (PixelmonWrapper pw : leaving.bc.getActiveUnfaintedPokemon()) {
            if (pw != leaving && pw.getBattleAbility().getClass() == getClass()) {
                return;
            }
        }
        leaving.bc.globalStatusController().removeGlobalStatus(current);
        if (!current.langEnd.isEmpty()) {
            leaving.bc.sendToAll(current.langEnd);
        }
    }
}
