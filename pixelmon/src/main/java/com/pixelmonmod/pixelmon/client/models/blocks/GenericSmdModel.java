package com.pixelmonmod.pixelmon.client.models.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;

/**
 * Plain stand-in for the block model read from a .pqc file, which no part holds: a renderer is not
 * rebuilt, so this keeps the model's file, animation frame and transparency and draws
 * nothing.
 */
public class GenericSmdModel extends Model {
    private final String path;
    public final Body modelRenderer = new Body();
    private int frame;

    public GenericSmdModel(String directory, String file) {
        this(directory + "/" + file);
    }

    public GenericSmdModel(String path) {
        super(RenderType::entityCutoutNoCull);
        this.path = path;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    }

    /**
     * The model's body, drawn partly see-through once a transparency is set.
     */
    public static class Body {
        private float transparency;

        public void setTransparent(float transparency) {
            this.transparency = transparency;
        }
    }
}
