package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The sprite an egg shows from the given number of egg cycles left downwards.
 */
public record EggSprite(int cycles, ResourceWithFallback sprite) {

    public static final Codec<EggSprite> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("cycles").forGetter(EggSprite::cycles),
            ResourceWithFallback.TEXTURE_CODEC.fieldOf("sprite").forGetter(EggSprite::sprite)
    ).apply(instance, EggSprite::new));

    /**
     * The sprites of a cycles-to-sprite map, in the map's order.
     */
    public static List<EggSprite> fromMap(Map<Integer, ResourceWithFallback> sprites) {
        List<EggSprite> list = new ArrayList<>();
        for (Map.Entry<Integer, ResourceWithFallback> entry : sprites.entrySet()) {
            list.add(new EggSprite(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
