// Stand-in for Minecraft's LevelRenderer: draws the loaded level. The stand-in draws its entities (each
// with its type's renderer, into the frame's buffers, at its place relative to the camera), no terrain, and
// posts NeoForge's RenderLevelStageEvent for each stage in order.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LevelRenderer {
    private final Minecraft minecraft;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void renderLevel(float partialTick, MultiBufferSource bufferSource) {
        if (minecraft.level == null) return;
        Vec3 camera = minecraft.cameraEntity != null ? minecraft.cameraEntity.position() : Vec3.ZERO;
        for (Entity entity : java.util.List.copyOf(minecraft.level.getAllEntities())) {
            EntityRenderer<Entity> renderer = minecraft.getEntityRenderDispatcher().getRenderer(entity);
            if (renderer == null) continue;
            PoseStack poseStack = new PoseStack();
            poseStack.translate(entity.getX() - camera.x, entity.getY() - camera.y, entity.getZ() - camera.z);
            renderer.render(entity, entity.getYRot(), partialTick, poseStack, bufferSource,
                    minecraft.getEntityRenderDispatcher().getPackedLightCoords(entity, partialTick));
        }
        net.minecraft.client.DeltaTracker delta = net.minecraft.client.DeltaTracker.ofPartialTick(partialTick);
        net.minecraft.client.renderer.culling.Frustum frustum = new net.minecraft.client.renderer.culling.Frustum(new org.joml.Matrix4f(), new org.joml.Matrix4f());
        for (net.neoforged.neoforge.client.event.RenderLevelStageEvent.Stage stage : net.neoforged.neoforge.client.event.RenderLevelStageEvent.Stage.values()) {
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RenderLevelStageEvent(stage, new PoseStack(), delta,
                    minecraft.gameRenderer.getMainCamera(), frustum));
        }
    }
}
