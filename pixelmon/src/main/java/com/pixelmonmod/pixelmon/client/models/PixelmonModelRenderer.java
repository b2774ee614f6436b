/*
 * A model part keeps its attached models in insertion order and draws them inside its own pose: it
 * pushes the stack, translates, rotates, draws each attached model, then pops. The owner and name
 * are only stored. Position, rotation and visibility are public and may be changed directly
 * between frames.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;

/**
 * A named part of a mod model: the loaded models hung on it, placed at its position (sixteenths
 * of a block) and turned by its rotation (radians).
 */
public class PixelmonModelRenderer {
    private final Model owner;
    private final String name;
    private final List<ModelCustomWrapper> customModels = new ArrayList<>();
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;

    public PixelmonModelRenderer(Model owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addCustomModel(ModelCustomWrapper model) {
        customModels.add(model);
    }

    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible) {
            return;
        }
        poseStack.pushPose();
        // Dividing by 16 turns sixteenths into blocks; for example, y = 24 moves the part 1.5
        // blocks.
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        // Skips building a quaternion when all three angles are zero.
        if (xRot != 0 || yRot != 0 || zRot != 0) {
            // The quaternion is Z·Y·X, so each vertex is turned about X first, then Y, then Z.
            poseStack.mulPose(new org.joml.Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        for (ModelCustomWrapper model : customModels) {
            model.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
        // Popping restores the parent's pose for the next part. A hidden part returns before
        // pushing, so the stack stays balanced.
        poseStack.popPose();
    }
}
