package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * Groups pokemon by the first type of their form, in the order of the type names.
 */
public class PrimaryTypePredicate implements PCSortingLogic {

    @Override
    public int comparePokemon(Pokemon first, Pokemon second) {
        return primaryType(first).compareTo(primaryType(second));
    }

    private static String primaryType(Pokemon pokemon) {
        var types = pokemon.getForm().getTypes();
        return types.isEmpty() ? "" : types.get(0).getRegisteredName();
    }
}
