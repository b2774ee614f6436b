package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;

/**
 * A spawn entry that spawns a Pokémon made from a specification.
 */
public class SpawnInfoPokemon extends SpawnInfo {
    private PokemonSpecification spec;

    public SpawnInfoPokemon(PokemonSpecification spec) {
        this.spec = spec;
    }

    public PokemonSpecification getPokemonSpec() {
        return this.spec;
    }
}
