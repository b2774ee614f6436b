/*
 * Loads each constant's model from its pixelmon resource the first time getModel is called,
 * caching it in that constant's field. If loading fails, the error is logged and an empty model is
 * cached, so later calls neither retry nor log again.
 */
package com.pixelmonmod.pixelmon.enums;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.smd.GabeNewellException;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Standalone models drawn by effects, each loaded from its file the first time it is drawn. A
 * model that cannot be loaded is logged once and draws nothing.
 */
public enum CustomModel {
    SPHERE_SIMPLE("models/sphere.bmd");

    private final ResourceLocation location;
    /**
     * Null until the first getModel call, then holds either the loaded model or the empty
     * fallback.
     */
    private Model model;

    CustomModel(String path) {
        this.location = ResourceLocationHelper.pixelmon(path);
    }

    public Model getModel() {
        if (model == null) {
            try {
                model = ValveStudioModelLoader.INSTANCE.loadModel(null, location);
            } catch (GabeNewellException e) {
                Pixelmon.LOGGER.error("Could not load the model " + location, e);
                // The fallback renders nothing and, once cached, stops the file from being
                // reloaded on every draw.
                model = new Model(RenderType::entityCutoutNoCull) {
                    @Override
                    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
                    }
                };
            }
        }
        return model;
    }
}
