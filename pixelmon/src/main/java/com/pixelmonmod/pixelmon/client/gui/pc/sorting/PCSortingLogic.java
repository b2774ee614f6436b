package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Comparator;
import java.util.List;

/**
 * An order the PC can sort a box by. Empty slots (null) always go last.
 */
public interface PCSortingLogic extends Comparator<Pokemon> {

    /** Compares two pokemon that are both present. */
    int comparePokemon(Pokemon first, Pokemon second);

    @Override
    default int compare(Pokemon first, Pokemon second) {
        if (first == null || second == null) {
            return first == second ? 0 : first == null ? 1 : -1;
        }
        return comparePokemon(first, second);
    }

    /** Sorts the slots in place, keeping the order of equal pokemon. */
    default void sort(List<Pokemon> slots) {
        slots.sort(this);
    }
}
