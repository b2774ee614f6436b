/*
 * Returns a multiplier that grows with the turn count of the target's battle. Ultra beasts get a
 * fixed low value, and targets with no entity or no battle get 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A timer ball works better the more turns the battle has been raging on
 */
public class TimerBall implements BallLogic {

    private static final double TIMER_BALL_CONSTANT = 0.300048828125;
    private static final double TIMER_BALL_ULTRA_BEAST = 0.10009765625;

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        // This is checked first, so an ultra beast gets this value below 1 however long the battle
        // has run.
        if (pokemon.isUltraBeast()) {
            return TIMER_BALL_ULTRA_BEAST;
        }
        Optional<PixelmonEntity> o = pokemon.getPixelmonEntity();
        if (o.isPresent() && o.get().battleController != null) {
            double turn = o.get().battleController.battleTurn;
            // Starts at 1 on turn 0 and is capped at 4. Turn 5 gives about 2.5, and turn 10 gives
            // about 4.0005, which the cap cuts to 4.
            return Math.min(4, 1 + turn * TIMER_BALL_CONSTANT);
        }
        return 1;
    }
}
