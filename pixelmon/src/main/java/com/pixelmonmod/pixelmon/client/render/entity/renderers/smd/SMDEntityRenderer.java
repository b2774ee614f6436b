/*
 * Draws SMD-format models. load() turns a ModelData into a Scene through the SMD model loader, and
 * render() walks the model tree starting from the context's ModelData. For each model it pushes a
 * pose, optionally moves onto a bone of a parent model, applies the model's own offset, rotation
 * and scale, and draws the scene. It then recurses into each attachment on that attachment's bone
 * inside a separately pushed pose, and draws debug bones when the graphics config asks. Every push
 * is matched by a pop on each return path, so the caller's PoseStack comes back at its starting
 * depth.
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

import javax.annotation.CheckForNull;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SMDEntityRenderer implements EntityRenderer {

    @Override
    @CheckForNull
    public Scene load(ModelData modelData) {

        // A model with no file yields null without logging.
        if (modelData.model().isNone()) {
            return null;
        }
        // Load failures are logged and turned into null, so render skips the model instead of
        // throwing.
        try {
            return PixelmonModelLoaders.SMD.loadModel(modelData);
        } catch (ModelLoadException e) {
            Pixelmon.LOGGER.error("Failed to load model for " + modelData.model().get().toString(),e);
            return null;
        }
    }


    @Override
    public void render(RenderContext renderContext) {
        renderModelData(renderContext, renderContext.modelData());
    }

    /**
     * Renders the model, positioning it on the parent's attachment bone if one is set,
     * then recursively renders its attachments on their bones.
     */
    private void renderModelData(RenderContext context, ModelData modelData) {
        PoseStack matrix = context.poseStack();
        Scene scene = load(modelData);
        if (scene == null) {
            return;
        }

        matrix.pushPose();

        // Handle skeletal attachment positioning
        if (context.parentModel() != null && context.attachmentPoint() != null) {
            Scene parentScene = load(context.parentModel());
            if (parentScene == null) {
                // Invalid parent model file
                matrix.popPose();
                return;
            }

            // When no parent mesh has the named bone, this positioning is skipped and the model
            // gets only its own corrections.
            Mesh parentMesh = findMesh(parentScene, context.attachmentPoint());
            if(parentMesh != null){
                // The parent's corrections go on first, so the bone transform is applied in the
                // parent's adjusted frame.
                applyModelRotations(matrix, context.parentModel());

                // Root transform with default scaling
                Matrix4f rootTransform = new Matrix4f();
                rootTransform.scale(1f, 1f, 1f);

                // Uses the entity's current animation, falling back to "idle" when the parent
                // scene lacks it.
                Matrix4f bonePos = parentScene.createBoneWorldTransform(context, parentScene, parentMesh, parentScene.getAnimationOrDefault(context.entity().getAnimation(), "idle"), parentScene.rootNode(), rootTransform, parentScene.getNode(context.attachmentPoint()));

                matrix.mulPose(bonePos);
                // Divides out the parent's scale, which the parent corrections put on the matrix.
                applyAttachmentScale( matrix, context.parentModel(), context);
            }
        }

        // rotation/offset/scale correction
        applyModelRotations(matrix, modelData);

        // render model
        AssimpRenderer.renderScene(context, scene);

        // One animation lookup is shared by every attachment and by the debug bones below.
        Animation animation = scene.getAnimationOrDefault(context.entity().getAnimation(), "idle");

        // handle attachments
        for (ModelAttachment attachment : modelData.attachments()) {
            Mesh mesh = findMesh(scene, attachment.attachmentPoint());
            if (mesh == null) {
                Pixelmon.LOGGER.error("Invalid attachment point ({}) provided for model {}", attachment.attachmentPoint(), modelData.model().get().toString());
                continue;
            }

            matrix.pushPose();

            // Root transform with default scaling
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1f, 1f, 1f);

            Matrix4f bonePos = scene.createBoneWorldTransform(context, scene, mesh, animation, scene.rootNode(), rootTransform, scene.getNode(attachment.attachmentPoint()));
            matrix.mulPose(bonePos);
            applyAttachmentScale(matrix, modelData, context);

            // The copy keeps the same PoseStack, so the child draws on top of the bone-positioned
            // pose pushed just above.
            RenderContext copiedContext = RenderContext.copy(context)
                    .modelData(attachment.model())
                    .attachmentPoint(attachment.attachmentPoint())
                    .build();
            // Recursion handles attachments of attachments, each nested one level deeper in the
            // pose stack.
            renderModelData(copiedContext, attachment.model());

            matrix.popPose();
        }

        // render bones
        if (PixelmonConfigProxy.getGraphics().isShowBones()) {
            // Root transform with default scaling
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1f, 1f, 1f);

            for (Mesh mesh : scene.meshes()) {
                // Each mesh gets its own copy of the root transform, so changes made by one call
                // do not carry into the next.
                renderBone(context, scene, mesh, animation, scene.rootNode(), new Matrix4f(rootTransform));
            }
        }

        matrix.popPose();
    }

    /**
     * In PoseStack order the model's vertices are scaled first, then rotated about X, Z and Y,
     * then translated, so the offsets are not affected by the model's rotation or scale. Angles
     * are stored in radians and converted to degrees, e.g. a Y angle of π/2 becomes a 90 degree
     * turn about Y. Zero angles add no rotation.
     */
    private void applyModelRotations(PoseStack matrix, ModelData modelData) {
        // rotation/offset/scale correction
        matrix.translate(modelData.offsets().x(), modelData.offsets().y(), modelData.offsets().z());
        if (modelData.rotateAngle().y() != 0.0F) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().y() * (float) (180f / Math.PI), 0.0F, 1.0F, 0.0F));
        }

        if (modelData.rotateAngle().z() != 0.0F) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().z() * (float) (180f / Math.PI), 0.0F, 0.0F, 1.0F));
        }

        if (modelData.rotateAngle().x() != 0.0F) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().x() * (float) (180f / Math.PI), 1.0F, 0.0F, 0.0F));
        }

        matrix.scale(modelData.scale().x(), modelData.scale().y(), modelData.scale().z());
    }

    private void applyAttachmentScale(PoseStack matrix, ModelData parentModel, RenderContext context) {
        float attachmentScale = context.entity().attachmentScale();

        Vector3f parentScale = parentModel.scale();
        float scaleX = calculateAttachmentScaleCorrection(attachmentScale, parentScale.x());
        float scaleY = calculateAttachmentScaleCorrection(attachmentScale, parentScale.y());
        float scaleZ = calculateAttachmentScaleCorrection(attachmentScale, parentScale.z());
        matrix.scale(scaleX, scaleY, scaleZ);
    }

    /**
     * Returns attachmentScale divided by the parent's absolute scale, e.g. attachment scale 1 with
     * parent scale 2 or -2 gives 0.5, cancelling the parent's size while any mirroring from a
     * negative scale stays. A zero parent scale would divide by zero, so attachmentScale is
     * returned unchanged instead.
     */
    private float calculateAttachmentScaleCorrection(float attachmentScale, float parentScale) {
        float safeParentScale = Math.abs(parentScale);

        if (safeParentScale == 0) {
            return attachmentScale;
        }

        return attachmentScale / safeParentScale;
    }

    @CheckForNull
    private Mesh findMesh(Scene scene, String attachmentPoint) {
        for (Mesh mesh : scene.meshes()) {
            if (mesh.findBoneWithNodeName(attachmentPoint) != -1) {
                return mesh;
            }
        }

        return null;
    }
}
