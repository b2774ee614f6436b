/*
 * After capture, restores the Pokémon's health to its maximum. Catch bonus and rate use the
 * BallLogic defaults.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

public class HealBall implements BallLogic {
    @Override
    public void doAfterEffect(PokeBall type, PokeBallEntity entity, Pokemon pokemon) {
        pokemon.setHealth(pokemon.getMaxHealth());
    }
}
