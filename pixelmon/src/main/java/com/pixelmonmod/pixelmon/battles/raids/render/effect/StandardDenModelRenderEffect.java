/*
 * Draws every model of a den with one shared light, overlay and color setup. render builds a base
 * RenderContext builder, takes the color from the context with its alpha replaced by the raid's
 * base transparency, and hands both to renderModels, which renders each model through its own
 * model type.
 */
package com.pixelmonmod.pixelmon.battles.raids.render.effect;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.battles.raids.render.DenModelRenderEffect;
import com.pixelmonmod.pixelmon.battles.raids.render.DenModelRenderEffectType;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;

import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public final class StandardDenModelRenderEffect implements DenModelRenderEffect {
    public static final StandardDenModelRenderEffect INSTANCE = new StandardDenModelRenderEffect();
    public static final MapCodec<StandardDenModelRenderEffect> CODEC = MapCodec.unit(INSTANCE);

    private StandardDenModelRenderEffect() {}

    @Override
    public DenModelRenderEffectType<?> type() {
        return DenModelRenderEffectType.STANDARD;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(DenRenderContext context) {
        RenderContext.Builder baseContext = this.createBaseContext(context);
        // getRGBComponents(null) returns a new four-float array of 0 to 1 values; only alpha is
        // overwritten, so white at transparency 0.5 gives 1, 1, 1, 0.5.
        float[] rgba = context.color().getRGBComponents(null);
        rgba[3] = context.renderOptions().baseTransparency();

        renderModels(context, baseContext, rgba);
    }

    public RenderContext.Builder createBaseContext(DenRenderContext context) {
        int packedLight = context.packedLight();
        if (context.entity().getData().isPresent() && context.renderOptions().emissiveWhenActive()) {
            // Full block and sky light, so a den with raid data ignores surrounding darkness when
            // the options ask for it.
            packedLight = 0x00F000F0;
        }

        return RenderContext.builder()
                .bufferSource(context.bufferSource())
                .entity(context.entity())
                .packedLight(packedLight)
                .packedOverlay(context.packedOverlay())
                .poseStack(context.poseStack());
    }

    public static void renderModels(DenRenderContext context, RenderContext.Builder baseContext, float[] rgba) {
        List<ModelData> models = context.models();
        for (int i = 0; i < models.size(); i++) {
            ModelData model = models.get(i);

            // Each model gets its own copy of the shared builder, tagged with its index, while all
            // share the same rgba array; an empty list renders nothing.
            RenderContext renderContext = RenderContext.copy(baseContext)
                    .modelIndex(i)
                    .modelData(model)
                    .renderColor(rgba).build();

            model.modelType().render(renderContext);
        }
    }
}
