/*
 * Pairs a shader preset kind with the map codec for its data; ShaderPreset's codec dispatches on
 * the type.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.model;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * @param codec codec for this preset type's data
 * @param <T> preset data class
 */
public record ShaderPresetType<T extends ShaderPreset>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<ShaderPresetType<?>>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/animation/model_shader_preset"));

    /**
     * The tera preset type, which decodes its data with TeraShaderPreset.CODEC.
     */
    public static final ShaderPresetType<TeraShaderPreset> TERA =
            new ShaderPresetType<>(TeraShaderPreset.CODEC);
}
