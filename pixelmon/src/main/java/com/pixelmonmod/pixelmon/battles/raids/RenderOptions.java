/*
 * Holds the rendering settings for a raid den: the den model, the effects layered on it (model
 * effect, beam and particles), whether and how brightly it glows when active, base tinting and
 * base transparency. Its codec is the form embedded in both RaidType codecs.
 */
package com.pixelmonmod.pixelmon.battles.raids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.battles.raids.render.DenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenModelRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenParticleRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.DynamaxDenBeamRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.NoDenParticleRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.effect.StandardDenModelRenderEffect;

public record RenderOptions(ModelLocator denModel,
                            DenModelRenderEffect denModelEffect,
                            DenBeamRenderEffect denBeam,
                            DenParticleRenderEffect denParticles,
                            boolean emissiveWhenActive,
                            int activeLightLevel,
                            boolean tintBase,
                            float baseTransparency) {
    /**
     * den_model, emissive_when_active, tint_base and base_transparency must be present. The three
     * effect fields fall back to singleton defaults when absent. active_light_level defaults to 0
     * and is rejected outside 0 to 15, the game's light level range. base_transparency has no
     * range check here.
     */
    public static final Codec<RenderOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ModelLocator.CODEC.fieldOf("den_model").forGetter(RenderOptions::denModel),
            DenModelRenderEffect.CODEC.optionalFieldOf("den_model_effect", StandardDenModelRenderEffect.INSTANCE).forGetter(RenderOptions::denModelEffect),
            DenBeamRenderEffect.CODEC.optionalFieldOf("den_beam", DynamaxDenBeamRenderEffect.INSTANCE).forGetter(RenderOptions::denBeam),
            DenParticleRenderEffect.CODEC.optionalFieldOf("den_particles", NoDenParticleRenderEffect.INSTANCE).forGetter(RenderOptions::denParticles),
            Codec.BOOL.fieldOf("emissive_when_active").forGetter(RenderOptions::emissiveWhenActive),
            Codec.intRange(0, 15).optionalFieldOf("active_light_level", 0).forGetter(RenderOptions::activeLightLevel),
            Codec.BOOL.fieldOf("tint_base").forGetter(RenderOptions::tintBase),
            Codec.FLOAT.fieldOf("base_transparency").forGetter(RenderOptions::baseTransparency)
    ).apply(instance, RenderOptions::new));
}
