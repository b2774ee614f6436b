package com.pixelmonmod.pixelmon.api.pokemon.species.palette.head;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;

/**
 * Which bones of a model are its head, and how far the head may turn to look at something, in
 * degrees.
 */
public record HeadProperties(Set<String> headBoneNames, float minimumPitch, float maximumPitch, float minimumYaw, float maximumYaw) {

    public static final Codec<HeadProperties> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().<Set<String>>xmap(Set::copyOf, List::copyOf).fieldOf("head_bones").forGetter(HeadProperties::headBoneNames),
            Codec.FLOAT.fieldOf("minimum_pitch").forGetter(HeadProperties::minimumPitch),
            Codec.FLOAT.fieldOf("maximum_pitch").forGetter(HeadProperties::maximumPitch),
            Codec.FLOAT.fieldOf("minimum_yaw").forGetter(HeadProperties::minimumYaw),
            Codec.FLOAT.fieldOf("maximum_yaw").forGetter(HeadProperties::maximumYaw)
    ).apply(instance, HeadProperties::new));
}
