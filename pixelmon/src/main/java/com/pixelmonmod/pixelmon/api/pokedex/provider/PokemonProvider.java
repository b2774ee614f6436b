package com.pixelmonmod.pixelmon.api.pokedex.provider;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

/**
 * The Pokémon a Pokédex lists, in the order it lists them, named in data by its registered type.
 */
public interface PokemonProvider {

    Codec<PokemonProvider> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getPokemonProviderTypeRegistry().byNameCodec()
            .dispatch(PokemonProvider::type, PokemonProviderType::codec));

    PokemonProviderType<?> type();

    List<Pokemon> getPokemon();
}
