/*
 * Draws an AnimationEntity as a list of models under one shared pose transform. render applies the
 * entity's rotation and scale once, then for each model fills a RenderContext from one shared
 * builder and draws a normal pass, a shader pass, or both, depending on the entity's
 * ShaderParameters. renderShaderPass works on a copy of that builder, so its texture, light, mode
 * and blend overrides stay out of the next model's normal pass.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.BlendFunction;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class AnimationEntityRenderer extends EntityRenderer<AnimationEntity> {
    public AnimationEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void render(AnimationEntity entityIn, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Fullbright entities ignore the world light and use the fixed packed-light value that
        // renderShaderPass also applies for fullbright shader passes.
        packedLight = entityIn.isFullbright() ? 15728880 : packedLight;
        final float[] renderColor = entityIn.getRenderColor().getRGBComponents(null);
        final var shaderParameters = entityIn.getShaderParameters();
        // One builder serves every model in the list; only modelIndex and modelData are
        // overwritten each iteration, so any other setting made here carries into all models.
        RenderContext.Builder baseContext = RenderContext.builder()
                .entity(entityIn)
                .poseStack(poseStack)
                .bufferSource(bufferSource)
                .packedLight(packedLight)
                .packedOverlay(OverlayTexture.NO_OVERLAY)
                .renderColor(renderColor);
        // The push/pop pair keeps the rotation and scale applied below from leaking into whatever
        // the caller renders next with the same PoseStack.
        poseStack.pushPose();
        final var rotation = entityIn.getRotation();
        // Rotations are applied Y, then X, then Z, each in degrees; changing this order changes
        // the resulting orientation of any entity rotated on more than one axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation.y));
        poseStack.mulPose(Axis.XP.rotationDegrees(rotation.x));
        poseStack.mulPose(Axis.ZP.rotationDegrees(rotation.z));
        final var scale = entityIn.getScale();
        poseStack.scale(scale.x, scale.y, scale.z);
        final var modelDataList = entityIn.getModel();
        for (int i = 0; i < modelDataList.size(); i++) {
            var modelData = modelDataList.get(i);
            baseContext.modelIndex(i).modelData(modelData);
            // With no shader parameters a model gets only the normal pass; with parameters whose
            // onlyShader is set, the normal pass is skipped and only the shader pass draws.
            if (shaderParameters == null || !shaderParameters.onlyShader()) {
                modelData.modelType().render(baseContext.build());
            }
            if (shaderParameters != null) {
                // The copy matters: renderShaderPass mutates the builder it receives, while the
                // original baseContext is reused for the next model.
                this.renderShaderPass(RenderContext.copy(baseContext), modelData, shaderParameters);
            }
        }
        poseStack.popPose();
    }

    private void renderShaderPass(RenderContext.Builder baseContext, ModelData modelData, ShaderParameters shaderParameters) {
        if (!shaderParameters.withTexture()) {
            baseContext.overrideTexture(PixelmonRendering.EMPTY_TEX);
        }
        if (shaderParameters.isFullbright()) {
            baseContext.packedLight(15728880);
        }
        if (shaderParameters.isVertex()) {
            baseContext.vertexMode();
        }
        if (shaderParameters.isWireframe()) {
            baseContext.wireFrame();
        }
        // Blend factor names come from the shader parameters and are resolved with Enum.valueOf,
        // so a name that is not a constant of SourceFactor or DestFactor throws
        // IllegalArgumentException and ends this render call.
        final var blendFunction = BlendFunction.of(GlStateManager.SourceFactor.valueOf(shaderParameters.getSourceBlendFactor()), GlStateManager.DestFactor.valueOf(shaderParameters.getDestBlendFactor()));

        // The shader pass draws the same model a second time, and the z-offset flag is set only on
        // this pass, never on the normal pass.
        modelData.modelType().render(baseContext.modelData(modelData).shaderParameters(shaderParameters).blendFunction(blendFunction).applyZOffsetFix(true).build());
    }

    /**
     * Models draw with textures taken from their RenderContext, so the texture reported for the
     * entity itself is the empty one.
     */
    public ResourceLocation getTextureLocation(AnimationEntity bike) {
        return Resources.EMPTY_TEXTURE;
    }

    public boolean shouldRender(AnimationEntity livingEntity, Frustum camera, double camX, double camY, double camZ) {
        return super.shouldRender(livingEntity, camera, camX, camY, camZ);
    }
}
