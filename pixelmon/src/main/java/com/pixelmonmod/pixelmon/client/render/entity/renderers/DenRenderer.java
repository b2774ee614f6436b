/*
 * Renders a raid den entity in two independent pieces, the base (particles and model effect) and
 * the beam, both driven by the RenderOptions of a DenRenderContext built once per render call.
 * Nothing is drawn while the client battle manager reports an unfinished battle.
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
        if (ClientProxy.battleManager != null && !ClientProxy.battleManager.battleEnded()) {
            return; // don't render while a battle is running
        }
        int packedOverlay = LivingEntityRenderer.getOverlayCoords(entity, 0);
        // render den base and particles
        matrix.pushPose();
        float scale = 0.6f;
        // The 0.6 scale and the base rotation are applied before the context is built and affect
        // only particles and the model effect; the pop below removes them before the beam is
        // drawn.
        matrix.scale(scale, scale, scale);
        applyBaseRotation(entity, matrix);
        DenRenderContext context = new DenRenderContext(entity, entityYaw, partialTicks, matrix, buffer, packedLight, packedOverlay);
        RenderOptions renderOptions = context.renderOptions();
        // A hidden base suppresses particles and the model effect, but the beam below is still
        // rendered.
        if (!entity.isBaseHidden()) {
            renderOptions.denParticles().render(context);
            renderOptions.denModelEffect().render(context);
        }
        matrix.popPose();
        // render beam
        matrix.pushPose();
        renderOptions.denBeam().render(context);
        matrix.popPose();
    }

    /**
     * Rotation is applied Y (negated), then Z, then X; any axis whose angle is exactly zero is
     * skipped, and a null rotation leaves the pose untouched.
     */
    private void applyBaseRotation(DenEntity entity, PoseStack matrix) {
        Rotations rotation = entity.getRotation();
        if (rotation == null) {
            return;
        }
        if (rotation.getY() != 0) {
            matrix.mulPose(Axis.YP.rotationDegrees(-rotation.getY()));
        }

        if (rotation.getZ() != 0) {
            matrix.mulPose(Axis.ZP.rotationDegrees(rotation.getZ()));
        }

        if (rotation.getX() != 0) {
            matrix.mulPose(Axis.XP.rotationDegrees(rotation.getX()));
        }
    }
}
