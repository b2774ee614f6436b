/*
 * Particle effect that does nothing when rendered; a single shared instance is exposed, the unit
 * codec writes no fields and decodes to it, and type() returns NONE so the dispatch codec can
 * encode it.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.raids.render.DenParticleRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenParticleRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;

public final class NoDenParticleRenderEffect implements DenParticleRenderEffect {
    public static final NoDenParticleRenderEffect INSTANCE = new NoDenParticleRenderEffect();
    public static final MapCodec<NoDenParticleRenderEffect> CODEC = MapCodec.unit(INSTANCE);

    private NoDenParticleRenderEffect() {}

    @Override
    public DenParticleRenderEffectType<?> type() {
        return DenParticleRenderEffectType.NONE;
    }

    @Override
    public void render(DenRenderContext context) {}
}
