/*
 * Draws an NPC as a Pokémon model looked up from a dex number, form, gender and palette. Each
 * frame, render resolves the models with getModel, scales the pose by both scales, applies the yaw
 * offset, then renders each model through a shared RenderContext builder. The codec reads and
 * writes all seven settings, with defaults for every field except dex. copy gives an equal
 * handler.
 */
package com.pixelmonmod.pixelmon.api.model.type;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.model.RenderingHandlerType;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Draws an NPC as a Pokémon: the models of a species form, gender and palette, turned by a yaw
 * offset (degrees), scaled, and playing the given animation.
 */
public class PokemonRenderingHandler implements RenderingHandler {
    /**
     * Only "dex" is required. Missing fields read as form "", gender NONE, palette "none", yaw 0,
     * scale 1.0 and animation IDLE. The animation is written in lower case.
     */
    public static final MapCodec<PokemonRenderingHandler> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("dex").forGetter(handler -> handler.dex),
            Codec.STRING.optionalFieldOf("form", "").forGetter(handler -> handler.form),
            Gender.CODEC.optionalFieldOf("gender", Gender.NONE).forGetter(handler -> handler.gender),
            Codec.STRING.optionalFieldOf("palette", "none").forGetter(handler -> handler.palette),
            Codec.INT.optionalFieldOf("yaw_offset", 0).forGetter(handler -> handler.yawOffset),
            Codec.DOUBLE.optionalFieldOf("scale", 1.0).forGetter(handler -> handler.scale),
            Codec.STRING.comapFlatMap(PokemonRenderingHandler::parseAnimation, type -> type.name().toLowerCase(Locale.ROOT))
                    .optionalFieldOf("animation", AnimationType.IDLE).forGetter(handler -> handler.animation)
    ).apply(instance, PokemonRenderingHandler::new));
    public static final RenderingHandlerType<PokemonRenderingHandler> TYPE = new RenderingHandlerType<>(CODEC);

    /**
     * Reads the name in any case; "idle" becomes "IDLE" before lookup. An unknown name yields an
     * error result instead of throwing, so decoding fails with a message.
     */
    private static DataResult<AnimationType> parseAnimation(String name) {
        try {
            return DataResult.success(AnimationType.valueOf(name.toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Unknown animation: " + name);
        }
    }

    private final int dex;
    private final String form;
    private final Gender gender;
    private final String palette;
    private final int yawOffset;
    private final double scale;
    private final AnimationType animation;

    public PokemonRenderingHandler(int dex, String form, Gender gender, String palette, int yawOffset, double scale, AnimationType animation) {
        this.dex = dex;
        this.form = form;
        this.gender = gender;
        this.palette = palette;
        this.yawOffset = yawOffset;
        this.scale = scale;
        this.animation = animation;
    }

    @Override
    public MapCodec<? extends RenderingHandler> codec() {
        return CODEC;
    }

    @Override
    public RenderingHandlerType<? extends RenderingHandler> type() {
        return TYPE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(NPC npc, float partialTicks, float scale, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // Looked up again on every frame. When the lookup finds nothing the list is empty, and the
        // loop draws nothing.
        List<ModelData> models = getModel();
        pose.pushPose();
        // The caller's scale times this handler's scale; e.g. 0.9 and 2.0 give 1.8.
        float size = scale * (float) this.scale;
        pose.scale(size, size, size);
        // A zero offset skips the rotation entirely.
        if (yawOffset != 0) {
            pose.mulPose(Axis.YP.rotationDegrees(yawOffset));
        }
        // One builder serves all models. Each pass sets its own index and model data before build.
        RenderContext.Builder context = RenderContext.builder()
                .entity(npc)
                .poseStack(pose)
                .bufferSource(buffer)
                .packedLight(packedLight)
                .packedOverlay(OverlayTexture.NO_OVERLAY);
        // The index i tells each model's render which model of the list it is.
        for (int i = 0; i < models.size(); i++) {
            ModelData model = models.get(i);
            model.modelType().render(context.modelIndex(i).modelData(model).build());
        }
        // Undoes the scale and rotation, so later renders see the pose unchanged.
        pose.popPose();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void addScreenButtons(NPC npc, Font uiFont, GridLayout.RowHelper rows) {
        // A read-only label filled with the dex number, form and palette.
        rows.addChild(new StringWidget(Component.translatable("gui.npc.rendering.pokemon", dex, form, palette), uiFont));
    }

    /**
     * The models of the palette; none when the species, form or palette is unknown.
     */
    @Override
    public List<ModelData> getModel() {
        // Each map step runs only while the previous step gave a value. A step that returns null
        // empties the Optional, as does an unknown dex, so the result falls back to an empty list.
        return PixelmonSpecies.fromDex(dex)
                .map(species -> species.getForm(form))
                .map(stats -> stats.getGenderProperties(gender))
                .map(genderProperties -> genderProperties.getPalette(palette))
                .map(paletteProperties -> paletteProperties.getModel(null))
                .orElse(List.of());
    }

    @Override
    public String getAnimation(NPC npc) {
        // Uses the enum constant's toString.
        return animation.toString();
    }

    @Override
    public RenderingHandler copy() {
        // Every setting is immutable, so sharing the values gives an equal handler.
        return new PokemonRenderingHandler(dex, form, gender, palette, yawOffset, scale, animation);
    }
}
