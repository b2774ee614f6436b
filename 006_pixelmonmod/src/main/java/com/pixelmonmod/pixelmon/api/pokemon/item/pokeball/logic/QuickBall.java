/*
 * Returns 5 only in battle mode while the target's battle is still at turn 0. Otherwise it falls
 * back to the ball type's own bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A quick ball works better on the first turn of a battle
 */
public class QuickBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        // A target with no entity or no battle controller counts as past the first turn, so it
        // also gets the base bonus.
        return mode == PokeBallMode.BATTLE && pokemon.getPixelmonEntity()
                .map(pe -> pe.battleController != null && pe.battleController.battleTurn == 0)
                .orElse(false) ? 5 : type.getCatchBonus();
    }

}
