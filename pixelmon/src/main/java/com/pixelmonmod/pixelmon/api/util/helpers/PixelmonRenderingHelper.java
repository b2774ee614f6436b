package com.pixelmonmod.pixelmon.api.util.helpers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

/**
 * Draws entities inside screens.
 */
public class PixelmonRenderingHelper {

    private PixelmonRenderingHelper() {
    }

    /**
     * Draws the entity inside a box of the screen (clipped to it), standing at (x, y), scaled and
     * turned: the saved rotation plus the rotation of the drag in progress, around the vertical
     * axis for x and the horizontal axis for y.
     */
    public static <T extends Entity> void renderRotateableEntityToScreen(GuiGraphics graphics, T entity,
                                                                        int boxX, int boxY, int boxWidth, int boxHeight,
                                                                        float x, float y, float rotationX, float rotationY,
                                                                        float savedRotationX, float savedRotationY,
                                                                        float scale, float partialTicks) {
        EntityRenderer<? super T> renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
        if (renderer == null) {
            return;
        }
        graphics.enableScissor(boxX, boxY, boxX + boxWidth, boxY + boxHeight);
        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(x, y, 100.0F);
        pose.scale(scale, scale, -scale);
        pose.mulPose(Axis.ZP.rotationDegrees(180.0F));
        pose.mulPose(Axis.YP.rotationDegrees(savedRotationX + rotationX));
        pose.mulPose(Axis.XP.rotationDegrees(savedRotationY + rotationY));
        renderer.render(entity, 0.0F, partialTicks, pose, graphics.bufferSource(), LightTexture.FULL_BRIGHT);
        pose.popPose();
        graphics.flush();
        graphics.disableScissor();
    }
}
