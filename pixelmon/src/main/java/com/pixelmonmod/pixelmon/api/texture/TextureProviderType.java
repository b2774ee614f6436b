package com.pixelmonmod.pixelmon.api.texture;

import com.mojang.serialization.MapCodec;

/**
 * A kind of texture provider, registered under its data name with the codec that reads it.
 */
public record TextureProviderType<T extends TextureProvider>(MapCodec<T> codec) {
}
