/*
 * Wraps a ResourceWithFallback so a texture from the resources can be used wherever a
 * TextureProvider is expected, written in data under a single "texture" key and reported as the
 * FALLBACK type. getTexture hands the lookup to the wrapped resource's get, and isNone compares
 * the wrapped resource with the two NONE constants of ResourceWithFallback.
 */
package com.pixelmonmod.pixelmon.api.texture.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.init.registry.TextureProviderTypes;

import net.minecraft.resources.ResourceLocation;

/**
 * A texture from the resources, with a fallback used while the first is missing.
 */
public class FallbackTextureProvider implements TextureProvider {
    /**
     * The "texture" field is required and maps straight onto the constructor, and encoding reads
     * the same private field back, so a decoded provider re-encodes to the same data.
     */
    public static final MapCodec<FallbackTextureProvider> CODEC = ResourceWithFallback.TEXTURE_CODEC
            .fieldOf("texture").xmap(FallbackTextureProvider::new, provider -> provider.resource);

    private final ResourceWithFallback resource;

    public FallbackTextureProvider(ResourceWithFallback resource) {
        this.resource = resource;
    }

    @Override
    public ResourceLocation getTexture() {
        return this.resource.get();
    }

    @Override
    public boolean isNone() {
        // The identity checks catch the shared constants directly; the equals checks on
        // getResource() also treat a separately built ResourceWithFallback as none when its
        // resource matches NONE's or NONE_TEXTURE's.
        return this.resource == ResourceWithFallback.NONE || this.resource == ResourceWithFallback.NONE_TEXTURE
                || this.resource.getResource().equals(ResourceWithFallback.NONE.getResource())
                || this.resource.getResource().equals(ResourceWithFallback.NONE_TEXTURE.getResource());
    }

    @Override
    public TextureProviderType<?> getType() {
        return TextureProviderTypes.FALLBACK;
    }
}
