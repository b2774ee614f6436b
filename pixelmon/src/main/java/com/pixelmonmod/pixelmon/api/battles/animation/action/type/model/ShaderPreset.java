package com.pixelmonmod.pixelmon.api.battles.animation.action.type.model;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;

import net.minecraft.core.Holder;

/**
 * Data-authored shader presets for animated battle models.
 */
public interface ShaderPreset {

    /**
     * Built on first use, so the registry lookup happens then rather than when the interface
     * loads. Presets are decoded by the registered name of their type, so a type missing from the
     * registry cannot be read.
     */
    Codec<ShaderPreset> CODEC = Codec.lazyInitialized(() ->
            PixelmonRegistry.getBattleAnimationShaderPresetRegistry()
                    .byNameCodec()
                    .dispatch(ShaderPreset::type, ShaderPresetType::codec)
    );

    /**
     * @return preset type
     */
    ShaderPresetType<?> type();

    /**
     * Creates shader parameters for the given source Pixelmon.
     *
     * @param source source Pixelmon
     * @return shader parameters
     */
    ShaderParameters create(PixelmonWrapper source);

    /**
     * Applies this preset to an animation entity.
     *
     * @param animationEntity spawned animation entity
     * @param source source Pixelmon
     */
    default void apply(AnimationEntity animationEntity, PixelmonWrapper source) {
        // The default sets only shader parameters. Implementations can set more before delegating
        // here.
        animationEntity.setShaderParameters(create(source));
    }

    /**
     * Resolves the source Pixelmon's effective tera color.
     *
     * @param source source Pixelmon
     * @return tera type color, or white when no tera type is set
     */
    static Color teraColor(PixelmonWrapper source) {
        Holder<Type> teraType = source.getTeraType();
        // With no tera type set, white is used.
        return teraType == null ? Color.WHITE : teraType.value().color();
    }
}
