/*
 * Reads a string from the context under a configurable key, and returns null when the key is
 * missing or holds something that is not a string. The codec stores only the key, and the string
 * factory puts an unqualified key in the mod namespace.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.resources.ResourceLocation;

/**
 * The text kept in the context under the key. A key without a namespace is in the mod's.
 */
public class StringContextDataProvider extends DataProvider<String> {
    public static final MapCodec<StringContextDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, StringContextDataProvider::new));

    /**
     * Context key that the text is read from.
     */
    protected ResourceLocation key;

    protected StringContextDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static StringContextDataProvider of(ResourceLocation key) {
        return new StringContextDataProvider(key);
    }

    public static StringContextDataProvider of(String key) {
        // "foo" goes through ResourceLocationHelper.pixelmon, while "ns:foo", which has a colon,
        // is parsed as a complete location.
        return new StringContextDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public String get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // No conversion is tried: a number or component stored under the key yields null, not its
        // text form.
        return value instanceof String found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.STRING_CONTEXT;
    }
}
