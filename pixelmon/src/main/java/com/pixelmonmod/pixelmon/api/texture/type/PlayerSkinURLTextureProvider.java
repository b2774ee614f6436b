/*
 * Keeps the url and fallback fields, getTexture and isNone of URLTextureProvider unchanged and
 * differs only in the type it reports, SKIN. That type is what TextureProvider.CODEC writes as the
 * dispatch key, so player skin providers are read back with this class's codec.
 */
package com.pixelmonmod.pixelmon.api.texture.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.init.registry.TextureProviderTypes;

import net.minecraft.resources.ResourceLocation;

/**
 * A player skin downloaded from a URL.
 */
public class PlayerSkinURLTextureProvider extends URLTextureProvider {
    /**
     * Both "url" and "fallback" are required fields, read through the getters inherited from
     * URLTextureProvider.
     */
    public static final MapCodec<PlayerSkinURLTextureProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("url").forGetter(PlayerSkinURLTextureProvider::getUrl),
            ResourceLocation.CODEC.fieldOf("fallback").forGetter(PlayerSkinURLTextureProvider::getFallback)
    ).apply(instance, PlayerSkinURLTextureProvider::new));

    public PlayerSkinURLTextureProvider(String url, ResourceLocation fallback) {
        super(url, fallback);
    }

    @Override
    public TextureProviderType<?> getType() {
        // Without this override the inherited URL type would be written, and decoding would then
        // build a plain URLTextureProvider.
        return TextureProviderTypes.SKIN;
    }
}
