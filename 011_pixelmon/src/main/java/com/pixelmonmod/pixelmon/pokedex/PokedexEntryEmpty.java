/*
 * Builds a PokedexEntry for a national number, using fixed placeholder text and zero values.
 */
package com.pixelmonmod.pixelmon.pokedex;

public class PokedexEntryEmpty
extends PokedexEntry {
    public PokedexEntryEmpty(int nationalDex) {
        super(nationalDex, "???", "Coming Soon", 0.0f, 0.0f);
    }
}
