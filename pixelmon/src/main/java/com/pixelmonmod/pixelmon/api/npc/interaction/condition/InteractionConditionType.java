package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

/**
 * A kind of interaction condition: the codec of its fields and a supplier of a sample condition
 * (what an editor starts a new condition of this kind from).
 */
public record InteractionConditionType<T extends InteractionCondition>(MapCodec<T> codec, Supplier<? extends T> defaultValueSupplier) {
    /**
     * A kind with no sample condition.
     */
    public InteractionConditionType(MapCodec<T> codec) {
        this(codec, () -> null);
    }

    public static <T extends InteractionCondition> InteractionConditionType<T> of(MapCodec<T> codec, Supplier<? extends T> defaultValueSupplier) {
        return new InteractionConditionType<>(codec, defaultValueSupplier);
    }
}
