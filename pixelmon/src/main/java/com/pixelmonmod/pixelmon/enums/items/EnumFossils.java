package com.pixelmonmod.pixelmon.enums.items;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

/**
 * The fossils, with the generation whose Pokemon each one revives and the national dex number of
 * that Pokemon (0 for the generation 8 halves, which revive one only as a pair).
 */
public enum EnumFossils {
    HELIX(1, 138),
    DOME(1, 140),
    OLD_AMBER(1, 142),
    ROOT(3, 345),
    CLAW(3, 347),
    SKULL(4, 408),
    ARMOR(4, 410),
    COVER(5, 564),
    PLUME(5, 566),
    JAW(6, 696),
    SAIL(6, 698),
    BIRD(8, 0),
    FISH(8, 0),
    DRAKE(8, 0),
    DINO(8, 0);

    private final int generation;
    private final int dex;

    EnumFossils(int generation, int dex) {
        this.generation = generation;
        this.dex = dex;
    }

    public int getGeneration() {
        return generation;
    }

    /**
     * The species this fossil revives on its own, or null for a generation 8 half.
     */
    public Species getPokemon() {
        return this.dex == 0 ? null : PixelmonSpecies.fromNationalDex(this.dex);
    }
}
