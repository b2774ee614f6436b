package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.entity;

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
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Renders assimp scenes and then recurses into attachments. Each attachment is positioned at a
 * bone of the model that carries it.
 */
public class AssimpEntityRenderer implements EntityRenderer {
    @Override
    public Scene load(ModelData modelData) {
        // Model data without a model gives null, which callers take to mean there is nothing to
        // draw.
        if (modelData.model().isNone()) {
            return null;
        }
        try {
            return PixelmonModelLoaders.ASSIMP.loadModel(modelData);
        } catch (ModelLoadException e) {
            // A failed load is logged and turned into null, so one bad model is skipped instead of
            // throwing out of the render pass.
            Pixelmon.LOGGER.error("Failed to load model for " + modelData.model().get().toString(), e);
            return null;
        }
    }

    @Override
    public void render(RenderContext context) {
        renderModelData(context, context.modelData());
    }

    /**
     * Recursively renders the input model data as well as all of its attachments
     */
    private void renderModelData(RenderContext context, ModelData modelData) {
        PoseStack matrix = context.poseStack();

        Scene scene = this.load(modelData);
        if (scene == null) {
            return;
        }

        // Every transform below is undone by the matching pop at the end, so none of it leaks to
        // the caller or to sibling attachments.
        matrix.pushPose(); // Top Level Model Push

        // Apply Parent attachment point transformation if we are rendering an attachment
        if (context.parentModel() != null && context.attachmentPoint() != null) {
            // When drawing an attachment, the parent's animated bone transform is applied first so
            // the attachment follows that bone.
            Scene parentScene = this.load(context.parentModel());
            Mesh parentMesh = this.findMesh(parentScene, context.attachmentPoint());
            // If no parent mesh has a bone for the attachment point, the attachment is drawn at
            // the current pose with no bone placement.
            if (parentMesh != null) {
                // Parent offsets and rotations go first, so the bone transform is taken in the
                // parent's model space.
                this.applyModelRotations(matrix, context.parentModel());
                Matrix4f rootTransform = new Matrix4f();
                rootTransform.scale(1, 1, 1);
                Matrix4f bonePos = parentScene.createBoneWorldTransform(context, parentScene, parentMesh, parentScene.getAnimationOrDefault(context.entity().getAnimation(), "idle"), parentScene.rootNode(), rootTransform, parentScene.getNode(context.attachmentPoint()));
                matrix.mulPose(bonePos);
                // Cancels the parent's scale so the attachment keeps its own size instead of
                // inheriting the parent's.
                this.applyAttachmentScale(matrix, context.parentModel(), context);
            }
        }

        // Apply model transformations
        this.applyModelRotations(matrix, modelData);

        // Render Model
        AssimpRenderer.renderScene(context, scene);

        // Render any attachments
        Animation animation = scene.getAnimationOrDefault(context.entity().getAnimation(), "idle");
        // Each attachment gets its own push and pop, so one attachment's bone transform never
        // carries into the next.
        for (ModelAttachment attachment : modelData.attachments()) {
            Mesh mesh = this.findMesh(scene, attachment.attachmentPoint());
            if (mesh == null) {
                // An unknown attachment point only skips that attachment; the rest still render.
                Pixelmon.LOGGER.error("Invalid attachment point ({}) provided for model {}", attachment.attachmentPoint(), modelData.model().get().toString());
                continue;
            }
            matrix.pushPose();
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1, 1, 1);
            Matrix4f bonePos = scene.createBoneWorldTransform(context, scene, mesh, animation, scene.rootNode(), rootTransform, scene.getNode(attachment.attachmentPoint()));
            matrix.mulPose(bonePos);
            this.applyAttachmentScale(matrix, modelData, context);
            // The copied context points at the attachment model and its bone name, which the
            // recursive call reads as its parent attachment point.
            RenderContext copiedContext = RenderContext.copy(context)
                    .modelData(attachment.model())
                    .attachmentPoint(attachment.attachmentPoint())
                    .build();
            this.renderModelData(copiedContext, attachment.model());
            matrix.popPose();
        }

        //Only use this if PokemonConfig showBones is true. This shows all the bones in each pokemon.
        if (PixelmonConfigProxy.getGraphics().isShowBones()) {
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1, 1, 1);
            for (Mesh mesh : scene.meshes()) {
                // Each mesh gets its own copy of the root transform.
                this.renderBone(context, scene, mesh, animation, scene.rootNode(), new Matrix4f(rootTransform));
            }
        }

        matrix.popPose(); // Top Level Model Pop
    }

    /**
     * Order matters: translate, then rotate about Y, Z and X, then scale. Angles are in radians;
     * Mth.RAD_TO_DEG is 180/π, so 1.5708 becomes about 90 degrees. Zero angles are skipped.
     */
    private void applyModelRotations(PoseStack matrix, ModelData modelData) {
        matrix.translate(modelData.offsets().x(), modelData.offsets().y(), modelData.offsets().z()); // Translation
        if (modelData.rotateAngle().y() != 0) { // Y rotation
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().y() * Mth.RAD_TO_DEG, 0, 1, 0));
        }
        if (modelData.rotateAngle().z() != 0) { // Z rotation
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().z() * Mth.RAD_TO_DEG, 0, 0, 1));
        }
        if (modelData.rotateAngle().x() != 0) { // X rotation
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().x() * Mth.RAD_TO_DEG, 1, 0, 0));
        }
        // Negating X and Y together turns the model 180 degrees about Z. This is why the
        // attachment scale correction takes the absolute parent scale.
        matrix.scale(-modelData.scale().x() , -modelData.scale().y(), modelData.scale().z()); // Scale the model to correct scale
    }

    /**
     * Applies the inverse scale of the provided parent model to the provided MatrixStack.
     */
    private void applyAttachmentScale(PoseStack matrix, ModelData parentModel, RenderContext context) {
        // Example: with an attachment scale of 1 and a parent scale of (2, 2, 2), each axis is
        // scaled by 0.5, which undoes the parent's enlargement.
        float attachmentScale = context.entity().attachmentScale();
        Vector3f parentScale = parentModel.scale();
        matrix.scale(this.calculateAttachmentScaleCorrection(attachmentScale, parentScale.x()), this.calculateAttachmentScaleCorrection(attachmentScale, parentScale.y()), this.calculateAttachmentScaleCorrection(attachmentScale, parentScale.z()));
    }


    /**
     * Calculates and returns the correction needed to scale our model down from a scaled parent model.
     *
     * @param attachmentScale The base scale value
     * @param parentScale     The parent model scale to correct for
     * @return The parent model scale inverse corrected for our base scale
     */
    private float calculateAttachmentScaleCorrection(float attachmentScale, float parentScale) {
        float safeParentScale = Math.abs(parentScale); // Ensure our parent scale is positive since we mirror the model
        // Example: an attachment scale of 2 and a parent scale of -4 give 0.5. A zero parent scale
        // returns the attachment scale unchanged.
        return safeParentScale == 0 ? attachmentScale : attachmentScale / safeParentScale; // Avoid a divide by 0 error
    }

    /**
     * Returns the first mesh whose bones include the named node, or null if none does. Later
     * meshes with the same bone are ignored.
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
