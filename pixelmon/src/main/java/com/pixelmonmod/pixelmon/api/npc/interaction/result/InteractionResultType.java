package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

/**
 * A kind of interaction result: the codec of its fields and a supplier of a sample result (what an
 * editor starts a new result of this kind from).
 */
public record InteractionResultType<T extends InteractionResult>(MapCodec<T> codec, Supplier<? extends T> defaultValueSupplier) {
    /**
     * With one sample instance, handed out each time.
     */
    public InteractionResultType(MapCodec<T> codec, T defaultValue) {
        this(codec, () -> defaultValue);
    }

    public static <T extends InteractionResult> InteractionResultType<T> of(MapCodec<T> codec, Supplier<? extends T> defaultValueSupplier) {
        return new InteractionResultType<>(codec, defaultValueSupplier);
    }
}
