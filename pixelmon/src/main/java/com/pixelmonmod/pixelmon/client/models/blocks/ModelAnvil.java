// A plain stand-in for the anvil's model: no part holds it, and the stand-in client draws nothing.
package com.pixelmonmod.pixelmon.client.models.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;

public class ModelAnvil extends Model {
    public ModelAnvil() {
        super(RenderType::entityCutoutNoCull);
    }

    @Override
    public void renderToBuffer(PoseStack matrix, VertexConsumer buffer, int light, int overlay, int color) {
    }
}
