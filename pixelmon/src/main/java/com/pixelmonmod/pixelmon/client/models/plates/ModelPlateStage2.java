// A plain stand-in for the model of an ingot half hammered into a plate: no part holds it, and the stand-in client draws nothing.
package com.pixelmonmod.pixelmon.client.models.plates;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;

public class ModelPlateStage2 extends Model {
    public ModelPlateStage2() {
        super(RenderType::entityCutoutNoCull);
    }

    @Override
    public void renderToBuffer(PoseStack matrix, VertexConsumer buffer, int light, int overlay, int color) {
    }
}
