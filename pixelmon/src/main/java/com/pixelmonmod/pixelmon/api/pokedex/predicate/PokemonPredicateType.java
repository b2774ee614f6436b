package com.pixelmonmod.pixelmon.api.pokedex.predicate;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * A registered kind of {@link PokemonPredicate} and the codec of its fields.
 */
public record PokemonPredicateType<T extends PokemonPredicate>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<PokemonPredicateType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("pokemon_predicate_type"));
}
