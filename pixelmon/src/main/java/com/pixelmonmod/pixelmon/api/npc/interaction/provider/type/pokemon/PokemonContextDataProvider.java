/*
 * Looks up a Pokémon data object in the context under a configurable key, and returns null for a
 * missing value or one of another type. The codec keeps just the key, and the string factory adds
 * the mod namespace when the key has none.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.resources.ResourceLocation;

/**
 * The Pokémon kept in the context under the key. A key without a namespace is in the mod's.
 */
public class PokemonContextDataProvider extends DataProvider<Pokemon> {
    public static final MapCodec<PokemonContextDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, PokemonContextDataProvider::new));

    /**
     * Context key that the Pokémon is read from.
     */
    protected ResourceLocation key;

    protected PokemonContextDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static PokemonContextDataProvider of(ResourceLocation key) {
        return new PokemonContextDataProvider(key);
    }

    public static PokemonContextDataProvider of(String key) {
        // "foo" becomes a location in the mod namespace through ResourceLocationHelper.pixelmon,
        // while "ns:foo" is parsed as a complete location.
        return new PokemonContextDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public Pokemon get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // Only a Pokemon instance is returned; an entity or any other object stored under the same
        // key gives null.
        return value instanceof Pokemon found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONTEXT_POKEMON;
    }
}
