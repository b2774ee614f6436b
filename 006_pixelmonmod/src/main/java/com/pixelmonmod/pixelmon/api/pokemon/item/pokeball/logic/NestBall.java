/*
 * Lowers the multiplier linearly as the target's level rises, ignoring mode and battle state.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A nest ball works better when your pokemon is low level
 */
public class NestBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        float lvl = pokemon.getPokemonLevel();
        // Level 1 gives 8, level 21 gives 4 and level 36 gives exactly 1. At level 40 the value
        // would be 0.2, so the clamp holds it at 1.
        double bonus = 8 - (0.2 * (lvl - 1));
        if(bonus < 1)
            bonus = 1;
        return bonus;
    }
}
