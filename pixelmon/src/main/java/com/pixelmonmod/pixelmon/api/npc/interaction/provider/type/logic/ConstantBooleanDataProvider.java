/*
 * Wraps one Boolean, given to of or decoded from "value" with Codec.BOOL. get returns it whatever
 * the context, and type reports the CONSTANT_BOOLEAN kind.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

/**
 * A fixed true or false.
 */
public class ConstantBooleanDataProvider extends DataProvider<Boolean> {
    /**
     * The single field "value" must be a boolean; if it is missing or of another kind, decoding
     * the whole provider fails.
     */
    public static final MapCodec<ConstantBooleanDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.fieldOf("value").forGetter(provider -> provider.value)
    ).apply(instance, ConstantBooleanDataProvider::new));

    protected Boolean value;

    protected ConstantBooleanDataProvider(Boolean value) {
        this.value = value;
    }

    public static ConstantBooleanDataProvider of(Boolean value) {
        return new ConstantBooleanDataProvider(value);
    }

    @Override
    public Boolean get(StoredContext context) {
        return this.value;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONSTANT_BOOLEAN;
    }
}
