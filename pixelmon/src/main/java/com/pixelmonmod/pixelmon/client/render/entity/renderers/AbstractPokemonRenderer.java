/*
 * Renders a PixelmonEntity that is also a RenderableEntity by handing each ModelData in its model
 * list to that model's own model type. This happens inside a pose rotated to the entity's
 * interpolated body yaw. Every entity then gets the base renderer's pass.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderableEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws a Pokémon entity with the models of its palette, turned to its body yaw. Textures come
 * from the model data, not from the renderer.
 */
public abstract class AbstractPokemonRenderer<T extends PixelmonEntity> extends EntityRenderer<T> {
    protected AbstractPokemonRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Shadow radius in blocks for every Pokémon drawn by a subclass.
        this.shadowRadius = 0.5F;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return Resources.EMPTY_TEXTURE;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // Entities that are not a RenderableEntity draw no model here.
        if (entity instanceof RenderableEntity renderable) {
            List<ModelData> models = renderable.getModel();
            pose.pushPose();
            // Body yaw is blended between the last and current tick: yBodyRotO 80 and yBodyRot 90
            // at partialTicks 0.5 give 85, so the pose turns 95 degrees.
            pose.mulPose(Axis.YP.rotationDegrees(180.0F - Mth.lerp(partialTicks, entity.yBodyRotO, entity.yBodyRot)));
            RenderContext.Builder context = RenderContext.builder()
                    .entity(renderable)
                    .poseStack(pose)
                    .bufferSource(buffer)
                    .packedLight(packedLight)
                    .packedOverlay(LivingEntityRenderer.getOverlayCoords(entity, 0.0F));
            // One builder serves all the models; the index and model data are set again before
            // each build, so model i is drawn with index i.
            for (int i = 0; i < models.size(); i++) {
                ModelData model = models.get(i);
                model.modelType().render(context.modelIndex(i).modelData(model).build());
            }
            // Popping before super.render keeps the yaw rotation out of the base renderer's
            // drawing.
            pose.popPose();
        }
        super.render(entity, entityYaw, partialTicks, pose, buffer, packedLight);
    }
}
