package com.pixelmonmod.pixelmon.api.codec;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.entity.EntityDimensions;

/**
 * Codecs for host types that have none of their own.
 */
public class PixelmonCodec {
    /**
     * Fixed dimensions as {"width": 0.6, "height": 1.8}.
     */
    public static final Codec<EntityDimensions> DIMENSIONS_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("width").forGetter(EntityDimensions::width),
            Codec.FLOAT.fieldOf("height").forGetter(EntityDimensions::height)
    ).apply(instance, EntityDimensions::fixed));
}
