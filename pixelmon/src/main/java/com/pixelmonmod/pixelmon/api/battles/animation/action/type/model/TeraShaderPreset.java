/*
 * Tints an animation entity with the source Pokémon's tera type color and gives it a fresnel
 * shader in that same color. apply sets the render color first, then calls the interface default,
 * which builds parameters through create and stores them on the entity. teraColor is read in both
 * steps and falls back to white when there is no tera type.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import java.awt.Color;
import java.util.List;

/**
 * Applies the terastallization fresnel shader using the source's tera type color.
 *
 * @param fresnelBias fresnel bias
 * @param fresnelScale fresnel scale
 * @param fresnelPower fresnel power
 * @param fresnelAlpha final fresnel color alpha
 */
public record TeraShaderPreset(
        float fresnelBias,
        float fresnelScale,
        float fresnelPower,
        float fresnelAlpha
) implements ShaderPreset {

    /**
     * All four floats are required, and none are range-checked here.
     */
    public static final MapCodec<TeraShaderPreset> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("fresnel_bias").forGetter(TeraShaderPreset::fresnelBias),
            Codec.FLOAT.fieldOf("fresnel_scale").forGetter(TeraShaderPreset::fresnelScale),
            Codec.FLOAT.fieldOf("fresnel_power").forGetter(TeraShaderPreset::fresnelPower),
            Codec.FLOAT.fieldOf("fresnel_alpha").forGetter(TeraShaderPreset::fresnelAlpha)
    ).apply(instance, TeraShaderPreset::new));

    /** {@inheritDoc} */
    @Override
    public ShaderPresetType<?> type() {
        return ShaderPresetType.TERA;
    }

    /** {@inheritDoc} */
    @Override
    public void apply(AnimationEntity animationEntity, PixelmonWrapper source) {
        // The render color is set before the default apply attaches shader parameters; the default
        // on its own sets only the parameters.
        animationEntity.setRenderColor(ShaderPreset.teraColor(source));
        ShaderPreset.super.apply(animationEntity, source);
    }

    /** {@inheritDoc} */
    @Override
    public ShaderParameters create(PixelmonWrapper source) {
        // FresnelColor is the tera color as 0–1 RGB floats followed by fresnelAlpha. For example,
        // a color of (255, 128, 0) with alpha 0.5 gives [1.0, about 0.502, 0.0, 0.5].
        Color typeColor = ShaderPreset.teraColor(source);
        // The render color in the parameters is fixed at opaque white. SRC_ALPHA/ONE blending adds
        // the alpha-weighted shaded color onto what is already drawn.
        return ShaderParameters.builder()
                .id(ResourceLocationHelper.pixelmon("terrastalization"))
                .noTexture()
                .modelAndShader()
                .withParameter("FresnelBias", Codec.FLOAT, fresnelBias)
                .withParameter("FresnelScale", Codec.FLOAT, fresnelScale)
                .withParameter("FresnelPower", Codec.FLOAT, fresnelPower)
                .withParameter("FresnelColor", Codec.FLOAT.listOf(), List.of(
                        typeColor.getRed() / 255.0F,
                        typeColor.getGreen() / 255.0F,
                        typeColor.getBlue() / 255.0F,
                        fresnelAlpha
                ))
                .renderColor(new Color(1.0F, 1.0F, 1.0F, 1.0F))
                .blendFactors("SRC_ALPHA", "ONE")
                .build();
    }
}
