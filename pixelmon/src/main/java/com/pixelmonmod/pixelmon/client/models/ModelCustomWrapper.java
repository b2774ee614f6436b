/*
 * Wraps one loaded studio model so a model part can hold it. render passes the part's
 * already-transformed pose stack, plus the light, overlay and colour values, to the model
 * unchanged.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;

/**
 * A loaded model hung on a model part, drawn in the part's pose.
 */
public class ModelCustomWrapper {
    private final ValveStudioModel model;

    public ModelCustomWrapper(ValveStudioModel model) {
        this.model = model;
    }

    public ValveStudioModel getModel() {
        return model;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        model.renderToBuffer(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
