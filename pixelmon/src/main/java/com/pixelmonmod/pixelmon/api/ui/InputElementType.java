package com.pixelmonmod.pixelmon.api.ui;

import com.mojang.serialization.MapCodec;

/**
 * A registered kind of {@link InputElement} and the codec of its fields.
 */
public record InputElementType<T extends InputElement>(MapCodec<T> codec) {
}
