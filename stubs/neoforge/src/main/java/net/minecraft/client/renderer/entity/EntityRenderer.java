// Stand-in for Minecraft's EntityRenderer: draws one kind of entity. The stand-in draws nothing of
// its own; culling (shouldRender) and light lookup behave as the host's do.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    private final Font font;
    protected float shadowRadius;
    protected float shadowStrength = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
        this.font = context.getFont();
    }

    public final int getPackedLightCoords(T entity, float partialTicks) {
        return LightTexture.pack(getBlockLightLevel(entity), getSkyLightLevel(entity));
    }

    /** The stand-in level has no light engine: full light. */
    protected int getSkyLightLevel(T entity) {
        return 15;
    }

    protected int getBlockLightLevel(T entity) {
        return 15;
    }

    /** Drawn when its culling box (grown by half a block) is in the view frustum. */
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
        AABB box = entity.getBoundingBoxForCulling().inflate(0.5);
        return frustum.isVisible(box);
    }

    public Vec3 getRenderOffset(T entity, float partialTicks) {
        return Vec3.ZERO;
    }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    public EntityRenderDispatcher getDispatcher() {
        return entityRenderDispatcher;
    }

    public Font getFont() {
        return font;
    }
}
