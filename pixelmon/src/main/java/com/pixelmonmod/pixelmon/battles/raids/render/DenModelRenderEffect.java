/*
 * Describes how a den's models are drawn, on the client only; the lazily built codec stores an
 * effect under its type's registry name and decodes it through that type's map codec.
 */
package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public interface DenModelRenderEffect {
    Codec<DenModelRenderEffect> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getDenModelRenderEffectTypeRegistry().byNameCodec().dispatch(DenModelRenderEffect::type, DenModelRenderEffectType::codec));

    DenModelRenderEffectType<?> type();

    @OnlyIn(Dist.CLIENT) void render(DenRenderContext context);
}
