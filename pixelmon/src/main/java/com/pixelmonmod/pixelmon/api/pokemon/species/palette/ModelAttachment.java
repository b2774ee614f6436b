package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;

/**
 * A model drawn on a bone of another model (a held item, a rider, ...).
 */
public record ModelAttachment(String attachmentPoint, ModelData model) {

    public static final Codec<ModelAttachment> CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("attachment_point").forGetter(ModelAttachment::attachmentPoint),
            ModelData.MODEL_DATA_CODEC.fieldOf("model").forGetter(ModelAttachment::model)
    ).apply(instance, ModelAttachment::new)));
}
