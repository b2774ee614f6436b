package com.pixelmonmod.pixelmon.api.trading;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * A trade an NPC offers: the Pokémon it wants, as a spec, and the one it gives for it.
 */
public record TradePair(PokemonSpecification wanted, Pokemon offered) {
}
