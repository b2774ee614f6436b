package com.pixelmonmod.pixelmon.api.behaviour;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * A kind of behaviour provider and the codec of its settings.
 */
public record BehaviourProviderType<T extends BehaviourProvider>(MapCodec<T> codec) {
    public static final ResourceKey<Registry<BehaviourProviderType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("behaviour_provider_type"));
}
