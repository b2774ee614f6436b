/*
 * Describes one model to draw and reads it from species data through a codec. Attachments hold a
 * ModelData of their own, so ModelData and ModelAttachment refer to each other and models can nest
 * to any depth.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.EntityRenderer;

import java.util.List;

import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

/**
 * One model to draw: which renderer draws it (SMD, Assimp, ...), the model file and texture, its scale, offset
 * and rotation (radians), the models attached to its bones and its animations.
 */
public record ModelData(EntityRenderer modelType, ResourceWithFallback model, TextureProvider texture, Vector3f scale,
                        Vector3f offsets, Vector3f rotateAngle, List<ModelAttachment> attachments, List<Animation> animations) {

    /**
     * Built lazily because ModelAttachment.CODEC uses this codec and this one uses it, so neither
     * can be built while the other's class is still being set up. Only type, model and texture are
     * required. A missing scale gives 1 on every axis, missing offsets and rotation give zero
     * vectors, and missing attachments and animations give empty lists. When encoding, the scale
     * is always written as a vector, never as a single number.
     */
    public static final Codec<ModelData> MODEL_DATA_CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(instance -> instance.group(
            EntityRenderer.CODEC.fieldOf("type").forGetter(ModelData::modelType),
            ResourceWithFallback.CODEC.fieldOf("model").forGetter(ModelData::model),
            TextureProvider.CODEC.fieldOf("texture").forGetter(ModelData::texture),
            // A single number scales all three axes alike.
            Codec.either(Codec.FLOAT, ExtraCodecs.VECTOR3F)
                    .xmap(either -> either.map(uniform -> new Vector3f(uniform), vector -> vector), Either::right)
                    .optionalFieldOf("scale", new Vector3f(1.0F)).forGetter(ModelData::scale),
            ExtraCodecs.VECTOR3F.optionalFieldOf("offsets", new Vector3f()).forGetter(ModelData::offsets),
            ExtraCodecs.VECTOR3F.optionalFieldOf("rotation", new Vector3f()).forGetter(ModelData::rotateAngle),
            ModelAttachment.CODEC.listOf().optionalFieldOf("attachments", List.of()).forGetter(ModelData::attachments),
            Animation.CODEC.listOf().optionalFieldOf("animations", List.of()).forGetter(ModelData::animations)
    ).apply(instance, ModelData::new)));
}
