/*
 * Holds one number, given to of or decoded from "value", and returns it unchanged on each get
 * whatever the context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

/**
 * A fixed number.
 */
public class ConstantNumberDataProvider extends DataProvider<Number> {
    /**
     * The value is stored as a double, so of(5) encodes as 5.0 and decodes back as the Double 5.0.
     * The Number's class can therefore change across a save, and a long above 2^53 loses
     * precision.
     */
    public static final MapCodec<ConstantNumberDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.DOUBLE.xmap(d -> (Number) d, Number::doubleValue).fieldOf("value").forGetter(provider -> provider.value)
    ).apply(instance, ConstantNumberDataProvider::new));

    protected Number value;

    protected ConstantNumberDataProvider(Number value) {
        this.value = value;
    }

    public static ConstantNumberDataProvider of(Number value) {
        return new ConstantNumberDataProvider(value);
    }

    @Override
    public Number get(StoredContext context) {
        return this.value;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONSTANT_NUMBER;
    }
}
