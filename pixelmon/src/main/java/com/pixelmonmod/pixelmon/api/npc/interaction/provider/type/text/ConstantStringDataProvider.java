/*
 * Returns one fixed string whatever the context holds. The text is the codec's required "value"
 * field, and type() links the provider to its registered type.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

/**
 * A fixed text.
 */
public class ConstantStringDataProvider extends DataProvider<String> {
    public static final MapCodec<ConstantStringDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("value").forGetter(provider -> provider.value)
    ).apply(instance, ConstantStringDataProvider::new));

    /**
     * Text handed back unchanged on every call.
     */
    protected String value;

    protected ConstantStringDataProvider(String value) {
        this.value = value;
    }

    public static ConstantStringDataProvider of(String value) {
        return new ConstantStringDataProvider(value);
    }

    @Override
    public String get(StoredContext context) {
        // The context is ignored, so two interactions always see the very same string instance.
        return this.value;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONSTANT_STRING;
    }
}
