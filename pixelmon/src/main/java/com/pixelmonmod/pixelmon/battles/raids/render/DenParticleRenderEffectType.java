/*
 * Binds each particle effect class to the map codec that encodes it, so the dispatch codec in
 * DenParticleRenderEffect can resolve a decoder from a type name. The key names the registry for
 * these types, and the constants supply the types for NoDenParticleRenderEffect and
 * TeraDustDenParticleRenderEffect.
 */
package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.NoDenParticleRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.TeraDustDenParticleRenderEffect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record DenParticleRenderEffectType<T extends DenParticleRenderEffect>(MapCodec<T> codec) {
    public static final ResourceKey<Registry<DenParticleRenderEffectType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("battle/raid/den_particle"));

    public static final DenParticleRenderEffectType<NoDenParticleRenderEffect> NONE = new DenParticleRenderEffectType<>(NoDenParticleRenderEffect.CODEC);
    public static final DenParticleRenderEffectType<TeraDustDenParticleRenderEffect> TERA_DUST = new DenParticleRenderEffectType<>(TeraDustDenParticleRenderEffect.CODEC);
}
