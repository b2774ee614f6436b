package com.pixelmonmod.pixelmon.api.pokemon;

/**
 * The parts of a Pokémon that {@link Pokemon#initialize} sets up again: what follows from its species, and what
 * the Pokémon editor expects of a Pokémon it made.
 */
public enum InitializeCategory {
    SPECIES,
    POKEMON_EDITOR
}
