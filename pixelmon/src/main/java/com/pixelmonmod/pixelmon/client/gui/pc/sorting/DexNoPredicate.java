/*
 * Orders Pokémon that are present by their species' Pokédex number, and reports equal numbers as
 * ties.
 */
package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Sorts by National Pokédex number, lowest first.
 */
public class DexNoPredicate implements PCSortingLogic {

    @Override
    public int comparePokemon(Pokemon first, Pokemon second) {
        return Integer.compare(first.getSpecies().getDex(), second.getSpecies().getDex());
    }
}
