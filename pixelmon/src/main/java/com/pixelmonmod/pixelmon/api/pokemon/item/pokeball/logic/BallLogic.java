/*
 * Per-ball hooks used by the capture flow: a catch bonus, a catch-rate modifier, and after-capture
 * and failure effects. Each hook has a default, so a ball logic overrides only what it changes.
 * CaptureMethod calls getCatchBonus and modifyCaptureRate while building CaptureValues.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public interface BallLogic {
    /**
     * The reduced multiplier used for Ultra Beasts by the default getCatchBonus and by LoveBall,
     * and by BeastBall for anything that is not an Ultra Beast.
     */
    double ULTRA_BEAST_RATE = 0.10009765625;

    default double getCatchBonus(PokeBall type, @Nullable PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // A bonus of 255 or more is returned before the Ultra Beast check, so such a ball keeps
        // its full value even against Ultra Beasts.
        if (type.getCatchBonus() >= 255.0D)
            return type.getCatchBonus();
        return pokemon.isUltraBeast() ? ULTRA_BEAST_RATE : type.getCatchBonus();
    }

    @Deprecated(since="9.3.15", forRemoval=true)
    default void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {}

    /**
     * These Pokemon-based overloads are the ones the ball logics here override. By default they do
     * nothing.
     */
    default void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {}

    default int modifyCaptureRate(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon, int catchRate) {
        return catchRate;
    }

    @Deprecated(since="9.3.15", forRemoval=true)
    default void doFailEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {}

    default void doFailEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {}
}
