/*
 * Describes a den's beam effect, drawn only on the client; the lazily built codec stores an effect
 * under its type's registry name and decodes it with that type's map codec.
 */
package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public interface DenBeamRenderEffect {
    Codec<DenBeamRenderEffect> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getDenBeamRenderEffectTypeRegistry().byNameCodec().dispatch(DenBeamRenderEffect::type, DenBeamRenderEffectType::codec));

    DenBeamRenderEffectType<?> type();

    @OnlyIn(Dist.CLIENT) void render(DenRenderContext context);
}
