/*
 * Reads a number from the stored context under a key. Any Number found there, such as an Integer
 * or a Double, is returned as it is; a missing entry or a value of another class gives null.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.resources.ResourceLocation;

/**
 * The number kept in the context under the key. A key without a namespace is in the mod's.
 */
public class IntegerContextNumberDataProvider extends DataProvider<Number> {
    /**
     * Only of(String) adds the mod's namespace to a bare key; the codec parses key strings with
     * ResourceLocation.CODEC as they stand.
     */
    public static final MapCodec<IntegerContextNumberDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, IntegerContextNumberDataProvider::new));

    protected ResourceLocation key;

    protected IntegerContextNumberDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static IntegerContextNumberDataProvider of(ResourceLocation key) {
        return new IntegerContextNumberDataProvider(key);
    }

    public static IntegerContextNumberDataProvider of(String key) {
        // A colon marks the key as namespaced and sends it to ResourceLocationHelper.of; a bare
        // key such as "count" goes through ResourceLocationHelper.pixelmon.
        return new IntegerContextNumberDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public Number get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // A String "5" under the key gives null, not 5, because no parsing is done.
        return value instanceof Number found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.INTEGER_CONTEXT;
    }
}
