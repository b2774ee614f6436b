package com.pixelmonmod.pixelmon.api.pokemon.species.aggression;

/**
 * How a wild Pokémon behaves towards players: a timid one keeps away.
 */
public enum Aggression {
    TIMID
}
