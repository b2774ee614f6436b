package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.BuildableDataProvider;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import javax.annotation.Nullable;

/**
 * A value an interaction reads when it runs: a constant, something from the context (the player,
 * the item in hand) or something worked out from them.
 */
public abstract class DataProvider<T> {
    /**
     * Writes the provider as its registered type plus the type's own fields.
     */
    public static final Codec<DataProvider<?>> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getDataProviderTypes().byNameCodec().dispatch(DataProvider::type, DataProviderType::codec));

    /**
     * The provider as the value it gives, or null when the context lacks what it needs.
     */
    @Nullable
    public abstract T get(StoredContext context);

    public abstract DataProviderType<?, ?> type();

    /**
     * A codec for a field that needs values of the class: a provider of another kind (a string
     * where a player is needed) does not decode.
     */
    @SuppressWarnings("unchecked")
    public static <T> Codec<DataProvider<T>> codec(Class<T> type) {
        return CODEC.comapFlatMap(provider -> provider.type().gives(type)
                        ? DataResult.success((DataProvider<T>) provider)
                        : DataResult.error(() -> "A " + provider.type().valueType().getSimpleName() + " provider cannot give " + type.getSimpleName()),
                provider -> provider);
    }

    public static Codec<DataProvider<String>> stringCodec() {
        return codec(String.class);
    }

    /**
     * Starts a provider kind declared in code (settings and converter) instead of a class of its
     * own.
     */
    public static <T> BuildableDataProvider.Builder<T> builder(Class<T> valueType) {
        return new BuildableDataProvider.Builder<>();
    }
}
