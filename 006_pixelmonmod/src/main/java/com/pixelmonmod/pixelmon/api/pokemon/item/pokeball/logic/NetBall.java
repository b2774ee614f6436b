/*
 * Gives 3.5 when the target counts as bug or water by its form or by its battle wrapper, else 1.0,
 * in any mode.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A net ball works better with bug and water types
 */
public class NetBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        Optional<PixelmonWrapper> pw = pokemon.getPixelmonWrapper();
        // Because && binds tighter than ||, pw.get() runs only when a wrapper is present. A target
        // outside battle is judged by its form alone.
        return pokemon.getForm().hasType(Element.BUG, Element.WATER) || pw.isPresent() && pw.get().hasType(Element.BUG, Element.WATER)
                ? 3.5 : 1.0;
    }

}
