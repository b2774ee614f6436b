/*
 * Tests a Pokémon against a PokemonSpecification. On each get, it first asks the nested provider
 * for the Pokémon and then matches the spec against it. Because the Pokémon comes from a provider,
 * it can be taken from the context, for example through PartySlotDataProvider.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

/**
 * Whether the Pokémon from the provider matches the spec; null when there is no Pokémon.
 */
public class MatchesSpecDataProvider extends DataProvider<Boolean> {
    /**
     * DataProvider.codec(Pokemon.class) rejects a nested provider whose kind gives another class:
     * a Number provider under "pokemon" fails with "A Number provider cannot give Pokemon". Kinds
     * whose value class is Void pass this check.
     */
    public static final MapCodec<MatchesSpecDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(Pokemon.class).fieldOf("pokemon").forGetter(provider -> provider.pokemon),
            PokemonSpecification.CODEC.fieldOf("spec").forGetter(provider -> provider.spec)
    ).apply(instance, MatchesSpecDataProvider::new));

    protected DataProvider<Pokemon> pokemon;
    protected PokemonSpecification spec;

    protected MatchesSpecDataProvider(DataProvider<Pokemon> pokemon, PokemonSpecification spec) {
        this.pokemon = pokemon;
        this.spec = spec;
    }

    public static MatchesSpecDataProvider of(DataProvider<Pokemon> pokemon, PokemonSpecification spec) {
        return new MatchesSpecDataProvider(pokemon, spec);
    }

    @Override
    public Boolean get(StoredContext context) {
        // The nested provider is asked again on every call, so a changed party slot is seen at
        // once.
        Pokemon pokemon = this.pokemon.get(context);
        return pokemon == null ? null : this.spec.matches(pokemon);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.POKEMON_MATCHES;
    }
}
