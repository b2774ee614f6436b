package com.pixelmonmod.pixelmon.api.selector;

import com.mojang.serialization.MapCodec;

/**
 * A kind of selector in the selector type registry, with the codec that reads its settings.
 */
public record SelectorType<T extends Selector>(MapCodec<T> codec) {
}
