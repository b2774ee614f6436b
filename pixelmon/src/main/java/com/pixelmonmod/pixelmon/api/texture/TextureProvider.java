package com.pixelmonmod.pixelmon.api.texture;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.texture.type.FallbackTextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

/**
 * Where a texture comes from (a resource with a fallback, a URL, a player skin URL). Written in data as
 * {"type": "pixelmon:fallback", ...}, the type naming the provider's codec in the texture provider registry.
 */
public interface TextureProvider {

    Codec<TextureProvider> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getTextureProviders().byNameCodec()
            .dispatch(TextureProvider::getType, TextureProviderType::codec));

    static TextureProvider resource(String location) {
        return resource(ResourceWithFallback.from(ResourceLocationHelper.of(location)));
    }

    static TextureProvider resource(ResourceWithFallback resource) {
        return new FallbackTextureProvider(resource);
    }

    ResourceLocation getTexture();

    boolean isNone();

    TextureProviderType<?> getType();
}
