/*
 * Ties each model effect class to its map codec, letting the dispatch codec in
 * DenModelRenderEffect choose a decoder from a type name. The key names the registry these types
 * belong to; the two constants cover StandardDenModelRenderEffect and
 * TeraCrystalDenModelRenderEffect.
 */
package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.StandardDenModelRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.TeraCrystalDenModelRenderEffect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record DenModelRenderEffectType<T extends DenModelRenderEffect>(MapCodec<T> codec) {
    public static final ResourceKey<Registry<DenModelRenderEffectType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("battle/raid/den_model"));

    public static final DenModelRenderEffectType<StandardDenModelRenderEffect> STANDARD = new DenModelRenderEffectType<>(StandardDenModelRenderEffect.CODEC);
    public static final DenModelRenderEffectType<TeraCrystalDenModelRenderEffect> TERA_CRYSTAL = new DenModelRenderEffectType<>(TeraCrystalDenModelRenderEffect.CODEC);
}
