/*
 * Turns a URL into a texture location made from the URL's hash, and uses a fixed fallback location
 * when the URL is null or empty. Both values come from required codec fields. getTexture chooses
 * between them, and isNone is true only when there is neither a URL nor a fallback path.
 */
package com.pixelmonmod.pixelmon.api.texture.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.TextureProviderTypes;

import net.minecraft.resources.ResourceLocation;

/**
 * A texture downloaded from a URL, known under a location made from the URL; the fallback stands in when
 * no URL is given.
 */
public class URLTextureProvider implements TextureProvider {
    /**
     * Decoding fails if either key is missing, so data must give a "fallback" even when it also
     * gives a URL.
     */
    public static final MapCodec<URLTextureProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("url").forGetter(URLTextureProvider::getUrl),
            ResourceLocation.CODEC.fieldOf("fallback").forGetter(URLTextureProvider::getFallback)
    ).apply(instance, URLTextureProvider::new));

    protected final String url;
    protected final ResourceLocation fallback;

    public URLTextureProvider(String url, ResourceLocation fallback) {
        this.url = url;
        this.fallback = fallback;
    }

    public String getUrl() {
        return this.url;
    }

    public ResourceLocation getFallback() {
        return this.fallback;
    }

    @Override
    public ResourceLocation getTexture() {
        // An empty string counts the same as a missing URL, so data can write "" for "url" to use
        // only the fallback.
        if (this.url == null || this.url.isEmpty()) {
            return this.fallback;
        }
        // The path is textures/url/ plus the hex form of String.hashCode, so equal URLs always map
        // to the same location; a hash of 255 gives pixelmon:textures/url/ff, and a negative hash
        // prints as eight hex digits because toHexString reads it as unsigned.
        return ResourceLocationHelper.of("pixelmon", "textures/url/" + Integer.toHexString(this.url.hashCode()));
    }

    @Override
    public boolean isNone() {
        // Any non-empty URL makes this false; without one, the result rests on the fallback's path
        // being empty, and fallback must not be null here.
        return (this.url == null || this.url.isEmpty()) && this.fallback.getPath().isEmpty();
    }

    @Override
    public TextureProviderType<?> getType() {
        return TextureProviderTypes.URL;
    }
}
