package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import java.util.Locale;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

/**
 * An entity model drawn from a loaded Valve studio model, animated by a counter the entity keeps.
 */
public abstract class PixelmonModelSmd<T extends Entity> extends EntityModel<T> {
    protected ValveStudioModel theModel;
    // How far the animation counter moves per tick (animation frames).
    protected float animationIncrement = 1.0F;

    public void setAnimation(AnimationType animation) {
        if (theModel != null) {
            theModel.setAnimation(animation.name().toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Advances the counter a tick and shows the frame it reached.
     */
    public void updateAnimation(IncrementingVariable increment) {
        increment.tick();
        if (theModel != null) {
            theModel.animate(increment.value);
        }
    }

    public abstract void render(Entity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, int color);

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        render(null, poseStack, buffer, packedLight, packedOverlay, color);
    }
}
