package com.pixelmonmod.pixelmon.battles.raids.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.RenderOptions;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;

/**
 * Context for Den renderers.
 *
 * @param entity        The Den being rendered
 * @param entityYaw     The entity's yaw
 * @param partialTicks  The partial ticks
 * @param poseStack     The PoseStack
 * @param bufferSource  The buffer source
 * @param packedLight   The packed light value
 * @param packedOverlay The packed overlay value
 */
public record DenRenderContext(DenEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    // Tera Raids at or above this star count get their base tint darkened.
    private static final int HIGH_STAR_TERA_THRESHOLD = 6;
    /**
     * Each RGB channel is multiplied by this and truncated, e.g. 200 becomes 40. Alpha is left as
     * is.
     */
    private static final float HIGH_STAR_TERA_TINT_SCALE = 0.2f;

    /**
     * Gets the render options from the entity's raid.
     *
     * @return The render options
     */
    public RenderOptions renderOptions() {
        // Read on every call rather than stored, so a change of raid type is picked up on the next
        // frame.
        return entity.getRaidType().value().renderOptions();
    }

    /**
     * Get the color to use when rendering the base of the Den.
     *
     * @return The color to use when rendering the base of the Den.
     */
    public Color color() {
        // White means the base is left untinted.
        if (!this.renderOptions().tintBase()) {
            return Color.WHITE;
        }

        // With no raid data the base is also white. Otherwise it takes the Tera type colour of the
        // raid Pokémon.
        return this.entity.getData().map(data -> getTintColor(data.getPokemon().getTeraType().value().color(), data.getStars())).orElse(Color.WHITE);
    }

    private Color getTintColor(Color color, int stars) {
        // Only Tera raids with 6 or more stars are darkened. Other raid types keep the full type
        // colour.
        if (entity.getRaidType().is(RaidType.TERA) && stars >= HIGH_STAR_TERA_THRESHOLD) {
            return new Color(scaleHighStarTeraTint(color.getRed()), scaleHighStarTeraTint(color.getGreen()), scaleHighStarTeraTint(color.getBlue()), color.getAlpha());
        }

        return color;
    }

    /**
     * Truncates toward zero, so results stay within 0..255 for inputs in that range.
     */
    private static int scaleHighStarTeraTint(int component) {
        return (int) (component * HIGH_STAR_TERA_TINT_SCALE);
    }

    /**
     * Returns the model data for the Pokémon and extras from the Den entity.
     *
     * @return The model data for the Pokémon and extras from the Den entity.
     */
    public List<ModelData> models() {
        // Models come straight from the entity. Their order sets the modelIndex used when
        // rendering.
        return entity.getModel();
    }
}
