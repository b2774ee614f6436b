/*
 * Gives the level of a Pokémon that comes either from a nested provider or, when none is set, from
 * the standard Pokémon context key. The nested provider is an optional codec field, so
 * configurations may leave it out. Either way, a missing Pokémon yields null.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * The level of the Pokémon from the provider; without a provider, of the Pokémon in context.
 */
public class PokemonLevelDataProvider extends DataProvider<Number> {
    /**
     * forGetter wraps a null provider as an empty Optional, so encoding leaves out the "pokemon"
     * field. Decoding maps an absent field back to null, which brings back the context-key
     * fallback.
     */
    public static final MapCodec<PokemonLevelDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Pokemon.class).optionalFieldOf("pokemon").forGetter(provider -> Optional.ofNullable(provider.pokemon))
    ).apply(instance, pokemon -> new PokemonLevelDataProvider(pokemon.orElse(null))));

    @Nullable
    protected DataProvider<Pokemon> pokemon;

    protected PokemonLevelDataProvider(@Nullable DataProvider<Pokemon> pokemon) {
        this.pokemon = pokemon;
    }

    public static PokemonLevelDataProvider of(@Nullable DataProvider<Pokemon> pokemon) {
        return new PokemonLevelDataProvider(pokemon);
    }

    @Override
    public Number get(StoredContext context) {
        // The nested provider gets the same context, so a PokemonContextDataProvider set here can
        // read a Pokémon stored under any other key.
        Pokemon pokemon = this.pokemon == null ? context.getNullableContext(ContextKeys.POKEMON) : this.pokemon.get(context);
        return pokemon == null ? null : pokemon.getPokemonLevel();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.POKEMON_LEVEL;
    }
}
