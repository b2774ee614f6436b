/*
 * Pairs each beam effect class with the map codec that reads and writes it, so the dispatch codec
 * in DenBeamRenderEffect can pick a decoder from a type name. The key names the registry these
 * types belong to, and the three constants hold the types for NoDenBeamRenderEffect,
 * DynamaxDenBeamRenderEffect and TeraDenBeamRenderEffect.
 */
package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.DynamaxDenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.NoDenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.TeraDenBeamRenderEffect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record DenBeamRenderEffectType<T extends DenBeamRenderEffect>(MapCodec<T> codec) {
    public static final ResourceKey<Registry<DenBeamRenderEffectType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("battle/raid/den_beam"));

    public static final DenBeamRenderEffectType<NoDenBeamRenderEffect> NONE = new DenBeamRenderEffectType<>(NoDenBeamRenderEffect.CODEC);
    public static final DenBeamRenderEffectType<DynamaxDenBeamRenderEffect> DYNAMAX = new DenBeamRenderEffectType<>(DynamaxDenBeamRenderEffect.CODEC);
    public static final DenBeamRenderEffectType<TeraDenBeamRenderEffect> TERA = new DenBeamRenderEffectType<>(TeraDenBeamRenderEffect.CODEC);
}
