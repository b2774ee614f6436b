package com.pixelmonmod.pixelmon.api.pokedex.predicate;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.function.Predicate;

/**
 * A test on a Pokémon that data (a Pokédex's list of Pokémon) can name by its registered type.
 */
public interface PokemonPredicate extends Predicate<Pokemon> {

    Codec<PokemonPredicate> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getPokemonPredicateTypeRegistry().byNameCodec()
            .dispatch(PokemonPredicate::type, PokemonPredicateType::codec));

    PokemonPredicateType<?> type();
}
