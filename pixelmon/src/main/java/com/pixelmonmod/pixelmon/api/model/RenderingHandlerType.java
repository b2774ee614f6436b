package com.pixelmonmod.pixelmon.api.model;

import com.mojang.serialization.MapCodec;

/**
 * A kind of rendering handler, registered by name; its codec reads and writes the handler's
 * fields.
 */
public record RenderingHandlerType<T extends RenderingHandler>(MapCodec<T> codec) {
}
