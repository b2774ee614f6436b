/*
 * Describes a den particle effect; unlike the beam and model effects, render carries no
 * client-only marker. The codec dispatches on the type's registry name.
 */
package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface DenParticleRenderEffect {
    Codec<DenParticleRenderEffect> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getDenParticleRenderEffectTypeRegistry().byNameCodec().dispatch(DenParticleRenderEffect::type, DenParticleRenderEffectType::codec));

    DenParticleRenderEffectType<?> type();

    void render(DenRenderContext context);
}
