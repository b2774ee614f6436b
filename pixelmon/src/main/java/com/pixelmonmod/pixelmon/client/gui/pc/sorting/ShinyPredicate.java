/*
 * Orders shiny pokemon first: the arguments go to Boolean.compare swapped, so a true isShiny sorts
 * before a false one.
 */
package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Puts shiny pokemon before the others.
 */
public class ShinyPredicate implements PCSortingLogic {

    @Override
    public int comparePokemon(Pokemon first, Pokemon second) {
        return Boolean.compare(second.isShiny(), first.isShiny());
    }
}
