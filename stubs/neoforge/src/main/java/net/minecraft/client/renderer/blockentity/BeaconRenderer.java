// Stand-in for Minecraft's BeaconRenderer: draws beacon beams (the stand-in emits the beam's
// segments into the buffer, which drops them).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class BeaconRenderer {
    public static final ResourceLocation BEAM_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/beacon_beam.png");

    public static void renderBeaconBeam(PoseStack poseStack, MultiBufferSource bufferSource, ResourceLocation beamLocation, float partialTick,
            float textureScale, long gameTime, int yOffset, int height, int color, float beamRadius, float glowRadius) {
        poseStack.pushPose();
        poseStack.translate(0.5, 0.0, 0.5);
        bufferSource.getBuffer(RenderType.entityCutoutNoCull(beamLocation));
        poseStack.popPose();
    }
}
