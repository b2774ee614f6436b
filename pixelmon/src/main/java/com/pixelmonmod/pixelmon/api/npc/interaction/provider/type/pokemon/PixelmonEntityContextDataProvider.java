/*
 * Looks up a Pokémon entity in the context under a configurable key. A value of any other type, or
 * a missing value, comes back as null. The codec stores only the key, and the string factory fills
 * in a missing namespace before building it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.resources.ResourceLocation;

/**
 * The Pokémon entity kept in the context under the key. A key without a namespace is in the mod's.
 */
public class PixelmonEntityContextDataProvider extends DataProvider<PixelmonEntity> {
    public static final MapCodec<PixelmonEntityContextDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, PixelmonEntityContextDataProvider::new));

    /**
     * Context key that the entity is read from; any namespace is allowed, not only the player or
     * Pokémon keys.
     */
    protected ResourceLocation key;

    protected PixelmonEntityContextDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static PixelmonEntityContextDataProvider of(ResourceLocation key) {
        return new PixelmonEntityContextDataProvider(key);
    }

    public static PixelmonEntityContextDataProvider of(String key) {
        // A colon means a full location, so "minecraft:foo" is parsed as it stands. Without one,
        // "foo" goes through ResourceLocationHelper.pixelmon and lands in the mod namespace.
        return new PixelmonEntityContextDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public PixelmonEntity get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // The pattern match stands in for a cast, so a value of another type under the key gives
        // null and never a ClassCastException.
        return value instanceof PixelmonEntity found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONTEXT_POKEMON_ENTITY;
    }
}
