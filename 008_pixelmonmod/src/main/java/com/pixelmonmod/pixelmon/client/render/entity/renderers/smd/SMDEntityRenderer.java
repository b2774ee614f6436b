/*
 * Loads SMD scenes from model data and draws them, then draws each attachment model recursively at
 * a bone of the parent scene. render passes the context's model data to renderModelData.
 * renderModelData loads the scene through load and applies offset, rotation and scale on the pose
 * stack before rendering the scene. For every attachment it then finds the mesh that owns the
 * named bone, multiplies in that bone's world transform and recurses with a copied context. Each
 * push is matched by a pop, so nested attachments inherit the parent's transforms and the stack
 * ends as it began.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.AssimpRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.EntityRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;
import com.pixelmonmod.pixelmon.init.registry.PixelmonModelLoaders;

import org.joml.Matrix4f;

public class SMDEntityRenderer implements EntityRenderer {

    public SMDEntityRenderer() {
    }

    /**
     * Returns null when the model data names no model or the SMD loader throws, logging the
     * failure, so callers must treat null as nothing to draw.
     */
    @Override
    public Scene load(ModelData modelData) {
        if (modelData.model().isNone()) {
            return null;
        }

        try {
            return PixelmonModelLoaders.SMD.loadModel(modelData);
        } catch (ModelLoadException e) {
            Pixelmon.LOGGER.error("Failed to load model for " + modelData.model().get().toString(), e);
        }

        return null;
    }

    @Override
    public void render(RenderContext renderContext) {
        renderModelData(renderContext, renderContext.modelData());
    }

    /**
     * Runs once for the base model and again for each attachment, so attachments that carry their
     * own attachments nest further on the same pose stack.
     */
    private void renderModelData(RenderContext context, ModelData modelData) {
        PoseStack matrix = context.poseStack();
        Scene scene = load(modelData);
        // Returning before pushPose keeps the pose stack balanced when there is no scene.
        if (scene == null) {
            return;
        }

        // Translate the scene to the correct location
        matrix.pushPose();
        matrix.translate(modelData.offsets().x(), modelData.offsets().y(), modelData.offsets().z());

        // If provided an angle for the model, rotate it accordingly (radians to degrees)
        if (modelData.rotateAngle().y() != 0) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().y() * 57.295776F, 0, 1, 0));
        }
        if (modelData.rotateAngle().z() != 0) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().z() * 57.295776F, 0, 0, 1));
        }
        if (modelData.rotateAngle().x() != 0) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().x() * 57.295776F, 1, 0, 0));
        }

        // Scale the model
        matrix.scale(modelData.scale().x(), modelData.scale().y(), modelData.scale().z());

        AssimpRenderer.renderScene(context, scene);

        // Render attachments for the base model
        Animation animation = scene.getAnimationOrDefault(context.entity().getAnimation(), "idle");
        for (ModelAttachment attachment : modelData.attachments()) {
            Mesh mesh = findMesh(scene, attachment.attachmentPoint());
            // Attachment points with no matching bone in any mesh are logged and skipped;
            // model().get() has a value here because load returns a scene only when a model is
            // present.
            if (mesh == null) {
                Pixelmon.LOGGER.error("Invalid attachment point ({}) provided for model {}", attachment.attachmentPoint(), modelData.model().get().toString());
                continue;
            }
            matrix.pushPose();
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1, 1, 1);
            // The bone transform is built from the bones of the mesh that holds the attachment
            // point, starting from an identity root; scaling by 1 leaves it identity.
            Matrix4f bonePos = scene.createBoneWorldTransform(context, scene, mesh, animation, scene.rootNode(), rootTransform, scene.getNode(attachment.attachmentPoint()));
            matrix.mulPose(bonePos);
            // The copy carries the attachment's model data and point, so the recursive call draws
            // the attachment instead of the parent.
            RenderContext copiedContext = RenderContext.copy(context)
                    .modelData(attachment.model())
                    .attachmentPoint(attachment.attachmentPoint()).build();
            renderModelData(copiedContext, attachment.model());
            matrix.popPose();
        }

        if (PixelmonConfigProxy.getGraphics().isShowBones()) {
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1, 1, 1);
            for (Mesh mesh : scene.meshes()) {
                // Each mesh gets its own copy of the root transform, so one bone walk cannot
                // change the starting matrix of the next.
                renderBone(context, scene, mesh, animation, scene.rootNode(), new Matrix4f(rootTransform));
            }
        }

        matrix.popPose();
    }

    /**
     * Returns the first mesh with a bone whose node name matches, treating -1 as not found, or
     * null if no mesh matches.
     */
    private Mesh findMesh(Scene scene, String attachmentPoint) {
        for (Mesh mesh : scene.meshes()) {
            if (mesh.findBoneWithNodeName(attachmentPoint) != -1) {
                return mesh;
            }
        }
        return null;
    }
}
