/*
 * Draws a den entity's particles and model effect on the client, and skips them while a battle is
 * in progress. The pose is first scaled and rotated by the entity's own rotation. A
 * DenRenderContext then bundles the render arguments, and its RenderOptions supply the effects
 * that are drawn.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.battles.raids.RenderOptions;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Rotations;
import net.minecraft.resources.ResourceLocation;

public class DenRenderer extends EntityRenderer<DenEntity> {

    public DenRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public ResourceLocation getTextureLocation(DenEntity entity) {
        return Resources.EMPTY_TEXTURE;
    }

    @Override
    public void render(DenEntity entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight) {
        // A manager that exists with an unended battle means a battle is running, so nothing is
        // drawn; a null manager or an ended battle lets rendering go on.
        if (ClientProxy.battleManager != null && !ClientProxy.battleManager.battleEnded()) {
            return;
        }

        int packedOverlay = LivingEntityRenderer.getOverlayCoords(entity, 0.0f);
        // Popped at the end so the scale and rotations stay local to this den.
        matrix.pushPose();

        float scale = 0.6f;
        matrix.scale(scale, scale, scale);
        this.applyBaseRotation(entity, matrix);

        DenRenderContext context = new DenRenderContext(entity, entityYaw, partialTicks, matrix, buffer, packedLight, packedOverlay);
        RenderOptions renderOptions = context.renderOptions();

        // A hidden base skips both effects, though the pose is still pushed and popped.
        if (!entity.isBaseHidden()) {
            renderOptions.denParticles().render(context);
            renderOptions.denModelEffect().render(context);
        }

        matrix.popPose();
    }

    /**
     * Returns early when there is no rotation, and skips any axis whose angle is exactly zero. The
     * Y angle is negated while Z and X are used as given, and the Y, Z, X order matters because
     * rotations about different axes do not commute.
     */
    private void applyBaseRotation(DenEntity entity, PoseStack matrix) {
        Rotations rotation = entity.getRotation();
        if (rotation == null) {
            return;
        }

        if (rotation.getY() != 0.0f) {
            matrix.mulPose(Axis.YP.rotationDegrees(-rotation.getY()));
        }

        if (rotation.getZ() != 0.0f) {
            matrix.mulPose(Axis.ZP.rotationDegrees(rotation.getZ()));
        }

        if (rotation.getX() != 0.0f) {
            matrix.mulPose(Axis.XP.rotationDegrees(rotation.getX()));
        }
    }
}
