/*
 * Returns 5 when the target has an entity whose battle is flagged wasFishing, else 1. It ignores
 * the mode and the ball type's own bonus, so a target with no entity or no battle also gets 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A lure ball works better when the battle was started by fishing
 */
public class LureBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokemon.getPixelmonEntity().map(pe -> pe.battleController != null && pe.battleController.wasFishing).orElse(false) ? 5 : 1;
    }

}
