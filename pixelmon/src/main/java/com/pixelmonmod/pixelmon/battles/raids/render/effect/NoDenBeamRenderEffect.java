/*
 * Beam effect that draws nothing; one shared instance exists, the unit codec writes no fields and
 * always decodes to it, and type() reports the NONE entry so the dispatch codec can name it.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public final class NoDenBeamRenderEffect implements DenBeamRenderEffect {
    public static final NoDenBeamRenderEffect INSTANCE = new NoDenBeamRenderEffect();
    public static final MapCodec<NoDenBeamRenderEffect> CODEC = MapCodec.unit(INSTANCE);

    private NoDenBeamRenderEffect() {}

    @Override
    public DenBeamRenderEffectType<?> type() {
        return DenBeamRenderEffectType.NONE;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(DenRenderContext context) {}
}
