package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

/**
 * One animation of a model: what it is for ("idle", "walk", "fly", ...) and the animation file.
 */
public record Animation(String type, ResourceWithFallback animation) {

    public static final Codec<Animation> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("type").forGetter(Animation::type),
            ResourceWithFallback.CODEC.fieldOf("animation").forGetter(Animation::animation)
    ).apply(instance, Animation::new));
}
