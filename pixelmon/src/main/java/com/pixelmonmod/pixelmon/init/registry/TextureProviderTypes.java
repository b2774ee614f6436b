/*
 * Defines three texture provider types as constants, each pairing a provider class with the codec
 * that reads and writes it.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.texture.type.FallbackTextureProvider;
import com.pixelmonmod.pixelmon.api.texture.type.PlayerSkinURLTextureProvider;
import com.pixelmonmod.pixelmon.api.texture.type.URLTextureProvider;

/**
 * The texture provider kinds the mod registers.
 */
public class TextureProviderTypes {
    /**
     * Reading each CODEC here initializes that provider class as soon as this class loads.
     */
    public static final TextureProviderType<FallbackTextureProvider> FALLBACK = new TextureProviderType<>(FallbackTextureProvider.CODEC);
    public static final TextureProviderType<URLTextureProvider> URL = new TextureProviderType<>(URLTextureProvider.CODEC);
    public static final TextureProviderType<PlayerSkinURLTextureProvider> SKIN = new TextureProviderType<>(PlayerSkinURLTextureProvider.CODEC);
}
