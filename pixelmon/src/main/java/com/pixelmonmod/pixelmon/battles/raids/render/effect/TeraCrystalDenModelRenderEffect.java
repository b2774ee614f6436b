/*
 * Draws a den model in up to three passes, each tinted from the context color. The first pass
 * draws the non-gem materials with a dimmed "cave" tint. The second draws the gem materials with a
 * stronger tint at a fixed packed light, and the third adds an additive fresnel shader pass over
 * those same gem materials. Dens whose entity has no data and is not a decoration skip this and
 * are drawn by the standard effect. The gem material list, read by the codec or defaulted, is the
 * only shared state: the first pass excludes it and the later two include it.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.render.DenModelRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenModelRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.BlendFunction;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;

import java.awt.Color;
import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public final class TeraCrystalDenModelRenderEffect implements DenModelRenderEffect {
    /**
     * Serves both as the singleton's list and as the codec fallback when "gem_materials" is
     * absent, so both describe the same material split.
     */
    private static final List<String> DEFAULT_GEM_MATERIALS = List.of("gem");

    public static final TeraCrystalDenModelRenderEffect INSTANCE = new TeraCrystalDenModelRenderEffect(DEFAULT_GEM_MATERIALS);

    /**
     * Carries only the gem material list; a missing field decodes to the default list, and
     * encoding reads the list back through the private getter.
     */
    public static final MapCodec<TeraCrystalDenModelRenderEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    Codec.STRING.listOf()
                            .optionalFieldOf("gem_materials", DEFAULT_GEM_MATERIALS)
                            .forGetter(TeraCrystalDenModelRenderEffect::gemMaterials)
            )
            .apply(instance, TeraCrystalDenModelRenderEffect::new));

    /**
     * Cave tint is (c * 0.65 + 0.10) * 0.82 per channel, so any channel in 0..1 lands between
     * 0.082 and 0.615, keeping the rock dark and pulled toward grey.
     */
    private static final float CAVE_ALPHA = 0.98F;
    private static final float CAVE_TYPE_COLOR_WEIGHT = 0.65F;
    private static final float CAVE_WHITE_WEIGHT = 0.10F;
    private static final float CAVE_BRIGHTNESS = 0.82F;

    /**
     * Gem body tint is (c * 0.94 + 0.04) * 0.90, giving 0.036 for a zero channel and 0.882 for a
     * full one, so the gem keeps most of the type color.
     */
    private static final float GEM_BODY_ALPHA = 0.94F;
    private static final float GEM_BODY_TYPE_COLOR_WEIGHT = 0.94F;
    private static final float GEM_BODY_WHITE_WEIGHT = 0.04F;
    private static final float GEM_BODY_BRIGHTNESS = 0.90F;

    /**
     * Highlight tint is c * 0.45 + 0.55 with alpha 0.23, so channels sit between 0.55 and 1.0.
     */
    private static final float GEM_HIGHLIGHT_ALPHA = 0.23F;
    private static final float GEM_HIGHLIGHT_TYPE_COLOR_WEIGHT = 0.45F;
    private static final float GEM_HIGHLIGHT_WHITE_WEIGHT = 0.55F;

    private static final float CRYSTAL_FRESNEL_BIAS = 0.0F;
    private static final float CRYSTAL_FRESNEL_SCALE = 1.05F;
    private static final float CRYSTAL_FRESNEL_POWER = 3.35F;
    private static final float CRYSTAL_FRESNEL_ALPHA = 0.82F;
    private static final float CRYSTAL_WHITE_MIX = 0.62F;

    private final List<String> gemMaterials;

    /**
     * List.copyOf stores an unmodifiable copy, so later changes to the caller's list do not alter
     * the passes; it throws on a null list or null entries.
     */
    private TeraCrystalDenModelRenderEffect(final List<String> gemMaterials) {
        this.gemMaterials = List.copyOf(gemMaterials);
    }

    private List<String> gemMaterials() {
        return this.gemMaterials;
    }

    @Override
    public DenModelRenderEffectType<?> type() {
        return DenModelRenderEffectType.TERA_CRYSTAL;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(final DenRenderContext context) {
        // Only a den with no data that is also not a decoration falls back; a decoration with no
        // data still gets the crystal look.
        if (context.entity().getData().isEmpty() && !context.entity().isDecoration()) {
            StandardDenModelRenderEffect.INSTANCE.render(context);
            return;
        }

        final RenderContext.Builder baseContext = StandardDenModelRenderEffect.INSTANCE.createBaseContext(context)
                .excludedMaterialNames(this.gemMaterials);
        final float[] baseRgba = this.createCaveColor(context.color());
        StandardDenModelRenderEffect.renderModels(context, baseContext, baseRgba);

        // Same fixed packed light as the crystal pass, in place of the light the base context
        // would give.
        final RenderContext.Builder gemBodyContext = StandardDenModelRenderEffect.INSTANCE.createBaseContext(context)
                .packedLight(15728880)
                .includedMaterialNames(this.gemMaterials);
        StandardDenModelRenderEffect.renderModels(context, gemBodyContext, this.createGemBodyColor(context.color()));

        // The third pass redraws the gem materials with no texture, the fresnel shader and
        // SRC_ALPHA/ONE blending, so its color is added on top of the second pass.
        final ShaderParameters shaderParameters = this.createCrystalShaderParameters(context.color());
        final RenderContext.Builder crystalContext = StandardDenModelRenderEffect.INSTANCE.createBaseContext(context)
                .packedLight(15728880)
                .overrideTexture(PixelmonRendering.EMPTY_TEX)
                .shaderParameters(shaderParameters)
                .blendFunction(BlendFunction.of(
                        GlStateManager.SourceFactor.SRC_ALPHA,
                        GlStateManager.DestFactor.ONE
                ))
                .includedMaterialNames(this.gemMaterials)
                .applyZOffsetFix(true);
        StandardDenModelRenderEffect.renderModels(context, crystalContext, this.createGemHighlightColor(context.color()));
    }

    /**
     * Fresnel color is the context color pushed toward white with alpha 0.82; the render color
     * keeps the context RGB with alpha round(255 * 0.23) = round(58.65) = 59. The blend factors
     * named here match the BlendFunction set on the crystal pass.
     */
    private ShaderParameters createCrystalShaderParameters(final Color color) {
        final float[] fresnelColor = this.mixWithWhite(color);
        return ShaderParameters.builder()
                .id(ResourceLocationHelper.of("pixelmon", "terrastalization"))
                .noTexture()
                .modelAndShader()
                .withParameter("FresnelBias", Codec.FLOAT, CRYSTAL_FRESNEL_BIAS)
                .withParameter("FresnelScale", Codec.FLOAT, CRYSTAL_FRESNEL_SCALE)
                .withParameter("FresnelPower", Codec.FLOAT, CRYSTAL_FRESNEL_POWER)
                .withParameter("FresnelColor", Codec.FLOAT.listOf(), List.of(
                        fresnelColor[0],
                        fresnelColor[1],
                        fresnelColor[2],
                        CRYSTAL_FRESNEL_ALPHA
                ))
                .renderColor(new Color(
                        color.getRed(),
                        color.getGreen(),
                        color.getBlue(),
                        Math.round(255.0F * GEM_HIGHLIGHT_ALPHA)
                ))
                .blendFactors("SRC_ALPHA", "ONE")
                .build();
    }

    /**
     * Pure red (1, 0, 0) gives red (0.65 + 0.10) * 0.82 = 0.615, green and blue 0.10 * 0.82 =
     * 0.082, alpha 0.98; the clamp never fires for inputs in 0..1.
     */
    private float[] createCaveColor(final Color color) {
        final float[] components = color.getRGBColorComponents(null);
        return new float[] {
                Math.clamp(((components[0] * CAVE_TYPE_COLOR_WEIGHT) + CAVE_WHITE_WEIGHT) * CAVE_BRIGHTNESS, 0.0F, 1.0F),
                Math.clamp(((components[1] * CAVE_TYPE_COLOR_WEIGHT) + CAVE_WHITE_WEIGHT) * CAVE_BRIGHTNESS, 0.0F, 1.0F),
                Math.clamp(((components[2] * CAVE_TYPE_COLOR_WEIGHT) + CAVE_WHITE_WEIGHT) * CAVE_BRIGHTNESS, 0.0F, 1.0F),
                CAVE_ALPHA
        };
    }

    /**
     * Pure red gives red (0.94 + 0.04) * 0.90 = 0.882, green and blue 0.04 * 0.90 = 0.036, alpha
     * 0.94.
     */
    private float[] createGemBodyColor(final Color color) {
        final float[] components = color.getRGBColorComponents(null);
        return new float[] {
                Math.clamp(((components[0] * GEM_BODY_TYPE_COLOR_WEIGHT) + GEM_BODY_WHITE_WEIGHT) * GEM_BODY_BRIGHTNESS, 0.0F, 1.0F),
                Math.clamp(((components[1] * GEM_BODY_TYPE_COLOR_WEIGHT) + GEM_BODY_WHITE_WEIGHT) * GEM_BODY_BRIGHTNESS, 0.0F, 1.0F),
                Math.clamp(((components[2] * GEM_BODY_TYPE_COLOR_WEIGHT) + GEM_BODY_WHITE_WEIGHT) * GEM_BODY_BRIGHTNESS, 0.0F, 1.0F),
                GEM_BODY_ALPHA
        };
    }

    /**
     * Pure red gives red 0.45 + 0.55 = 1.0, green and blue 0.55, alpha 0.23; unlike the other two
     * tints, no brightness factor is applied.
     */
    private float[] createGemHighlightColor(final Color color) {
        final float[] components = color.getRGBColorComponents(null);
        return new float[] {
                Math.clamp((components[0] * GEM_HIGHLIGHT_TYPE_COLOR_WEIGHT) + GEM_HIGHLIGHT_WHITE_WEIGHT, 0.0F, 1.0F),
                Math.clamp((components[1] * GEM_HIGHLIGHT_TYPE_COLOR_WEIGHT) + GEM_HIGHLIGHT_WHITE_WEIGHT, 0.0F, 1.0F),
                Math.clamp((components[2] * GEM_HIGHLIGHT_TYPE_COLOR_WEIGHT) + GEM_HIGHLIGHT_WHITE_WEIGHT, 0.0F, 1.0F),
                GEM_HIGHLIGHT_ALPHA
        };
    }

    /**
     * Linear blend c * 0.38 + 0.62 with no clamp; inputs in 0..1 keep the result in 0.62..1.0, so
     * pure red yields (1.0, 0.62, 0.62). Returns RGB only, and the caller appends the alpha.
     */
    private float[] mixWithWhite(final Color color) {
        final float[] components = color.getRGBColorComponents(null);
        return new float[] {
                (components[0] * (1.0F - CRYSTAL_WHITE_MIX)) + CRYSTAL_WHITE_MIX,
                (components[1] * (1.0F - CRYSTAL_WHITE_MIX)) + CRYSTAL_WHITE_MIX,
                (components[2] * (1.0F - CRYSTAL_WHITE_MIX)) + CRYSTAL_WHITE_MIX
        };
    }

}
