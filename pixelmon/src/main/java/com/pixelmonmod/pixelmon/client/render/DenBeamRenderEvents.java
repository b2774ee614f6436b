/*
 * Draws the beam of every visible den once per frame, from a level-render event rather than from
 * the den's entity renderer. The handler reacts only at the AFTER_WEATHER stage and only when no
 * battle is running. It copies the event's pose into a fresh PoseStack and turns the light layer
 * on. It then culls each den against a box stretched up by the configured beam height, and lets
 * each den's RenderOptions draw the beam through a DenRenderContext. All queued geometry is
 * flushed in one batch before the light layer is turned off.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.raids.render.DenRenderContext;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

public class DenBeamRenderEvents {

    private static final double DEN_BEAM_CULLING_INFLATION = 0.5;

    @SubscribeEvent
    public void renderDenBeams(RenderLevelStageEvent event) {
        // The event fires at several stages per frame, so without this check beams would be drawn
        // more than once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            return;
        }

        if (ClientProxy.battleManager != null && !ClientProxy.battleManager.battleEnded()) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel world = minecraft.level;
        if (world == null) {
            return;
        }

        float partialTicks = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        Vec3 camera = event.getCamera().getPosition();
        Frustum frustum = event.getFrustum();
        EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        PoseStack matrix = new PoseStack();
        // Starts from the level's pose matrix so that the camera-relative translation in
        // renderDenBeam lands in view space.
        matrix.pushTransformation(new Transformation(event.getPoseStack().last().pose()));

        minecraft.gameRenderer.lightTexture().turnOnLightLayer();
        for (Entity entity : world.entitiesForRendering()) {
            if (!(entity instanceof DenEntity den) || !this.isBeamVisible(den, frustum)) {
                continue;
            }

            this.renderDenBeam(den, dispatcher, matrix, bufferSource, camera, partialTicks);
        }
        // Flushes every beam queued in the loop while the light layer is still on.
        bufferSource.endBatch();
        minecraft.gameRenderer.lightTexture().turnOffLightLayer();
    }

    /**
     * Inflates the den's culling box by 0.5 on every side and stretches its top up by the beam
     * height, so a den whose body is off-screen still draws when its beam is in view. For a box
     * spanning y 0 to 2 and a height of 30, the tested box spans y -0.5 to 32.5.
     */
    private boolean isBeamVisible(DenEntity den, Frustum frustum) {
        float beamHeight = PixelmonConfigProxy.getGraphics().getTeraDenBeam().getBeamHeight();
        return frustum.isVisible(
                den.getBoundingBoxForCulling()
                        .inflate(DEN_BEAM_CULLING_INFLATION)
                        .expandTowards(0.0, beamHeight, 0.0)
        );
    }

    private void renderDenBeam(
            DenEntity den,
            EntityRenderDispatcher dispatcher,
            PoseStack matrix,
            MultiBufferSource bufferSource,
            Vec3 camera,
            float partialTicks
    ) {
        // Each den pushes and pops its own pose, so one den's translation never carries over to
        // the next on the shared stack.
        matrix.pushPose();
        // Interpolates between last tick's and this tick's position, then subtracts the camera.
        // For example, xOld 10, x 14 and partialTicks 0.25 give 11; with camera x 5 the offset is
        // 6.
        matrix.translate(
                Mth.lerp(partialTicks, den.xOld, den.getX()) - camera.x,
                Mth.lerp(partialTicks, den.yOld, den.getY()) - camera.y,
                Mth.lerp(partialTicks, den.zOld, den.getZ()) - camera.z
        );
        DenRenderContext context = new DenRenderContext(
                den,
                den.getViewYRot(partialTicks),
                partialTicks,
                matrix,
                bufferSource,
                dispatcher.getPackedLightCoords(den, partialTicks),
                LivingEntityRenderer.getOverlayCoords(den, 0.0f)
        );
        context.renderOptions().denBeam().render(context);
        matrix.popPose();
    }

}
