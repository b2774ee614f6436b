package com.pixelmonmod.pixelmon.api.pokedex.provider;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * A registered kind of {@link PokemonProvider} and the codec of its fields.
 */
public record PokemonProviderType<T extends PokemonProvider>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<PokemonProviderType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("pokemon_provider_type"));
}
