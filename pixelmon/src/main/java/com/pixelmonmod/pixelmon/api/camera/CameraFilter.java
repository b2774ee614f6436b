/*
 * Describes a camera filter as a display name plus the identifier of a post-process shader. CODEC
 * reads and writes these as the "name" and "post_process_shader" fields, and REGISTRY is the key
 * under which filters built by that codec are grouped.
 */
package com.pixelmonmod.pixelmon.api.camera;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record CameraFilter(Component name, ResourceLocation postProcessShader) {
    public static final ResourceKey<Registry<CameraFilter>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("camera/filter"));
    public static final Codec<CameraFilter> CODEC = RecordCodecBuilder.create(instance -> {
        // Both fields use fieldOf without a default, so decoding fails when either key is missing.
        return instance.group(ComponentSerialization.CODEC.fieldOf("name").forGetter(CameraFilter::name), ResourceLocation.CODEC.fieldOf("post_process_shader").forGetter(CameraFilter::postProcessShader)).apply(instance, CameraFilter::new);
    });
    /**
     * Key for the entry with path "none" inside the filter registry, built from REGISTRY, so it
     * can only match entries of that registry.
     */
    public static final ResourceKey<CameraFilter> NONE = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("none"));
}
