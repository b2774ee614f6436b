/*
 * Draws entity models loaded through the Assimp loader and recursively draws any models attached
 * to their bones. For each model it loads the scene, pushes a pose, and applies the offset, a
 * fixed 90-degree X turn, per-axis rotations and the scale. It then draws the scene and places
 * each attachment at its bone's world transform, recursing with a copied context. Pushes are
 * paired with pops, and an optional bone pass runs when the graphics config enables it.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.AssimpRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.EntityRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;
import com.pixelmonmod.pixelmon.init.registry.PixelmonModelLoaders;

import org.joml.Matrix4f;

public class AssimpEntityRenderer implements EntityRenderer {

    @Override
    public Scene load(final ModelData modelData) {
        // Returns null without calling the loader when no model is set; render treats null as
        // nothing to draw.
        if (modelData.model().isNone()) return null;
        try {
            return PixelmonModelLoaders.ASSIMP.loadModel(modelData);
        } catch (ModelLoadException e) {
            Pixelmon.LOGGER.error("Failed to load model for " + modelData.model().get().toString(), e);
        }
        return null;
    }

    @Override
    public void render(final RenderContext context) {
        renderModelData(context, context.modelData());
    }

    private void renderModelData(final RenderContext context, final ModelData modelData) {
        PoseStack matrix = context.poseStack();

        // The scene is fetched through load on every call, including each recursive call for an
        // attachment.
        Scene scene = load(modelData);
        if (scene == null) return;

        matrix.pushPose();
        matrix.translate(modelData.offsets().x(), modelData.offsets().y(), modelData.offsets().z());
        matrix.mulPose(QuaternionHelper.fromEuler(90.0f, 1, 0, 0));


        // Rotation angles are in radians; 57.295776 converts them to degrees
        if (modelData.rotateAngle().y() != 0) {
            // Rotations are applied Y, then Z, then X, and each axis is skipped when its angle is
            // exactly zero; a y of 1.5708 radians becomes about 90 degrees.
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().y() * 57.295776f, 0, 1, 0));
        }

        if (modelData.rotateAngle().z() != 0) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().z() * 57.295776f, 0, 0, 1));
        }

        if (modelData.rotateAngle().x() != 0) {
            matrix.mulPose(QuaternionHelper.fromEuler(modelData.rotateAngle().x() * 57.295776f, 1, 0, 0));
        }

        matrix.scale(modelData.scale().x(), modelData.scale().y(), modelData.scale().z());

        AssimpRenderer.renderScene(context, scene);

        // Looks up the entity's current animation with "idle" as the default; it drives the bone
        // positions for attachments and for the bone pass.
        var animation = scene.getAnimationOrDefault(context.entity().getAnimation(), "idle");

        for (var attachment : modelData.attachments()) {
            var mesh = findMesh(scene, attachment.attachmentPoint());
            // An attachment point that matches no mesh bone is logged and skipped before any push,
            // which keeps the pose stack balanced.
            if (mesh == null) {
                Pixelmon.LOGGER.error("Invalid attachment point ({}) provided for model {}", attachment.attachmentPoint(), modelData.model().get().toString());
                continue;
            }

            matrix.pushPose();

            Matrix4f rootTransform = new Matrix4f();
            // Scaling by 1 on every axis leaves the new identity matrix unchanged.
            rootTransform.scale(1, 1, 1);
            Matrix4f bonePos = scene.createBoneWorldTransform(context, scene, mesh, animation, scene.rootNode(), rootTransform, scene.getNode(attachment.attachmentPoint()));

            matrix.mulPose(bonePos);
            // The copy swaps in the attachment's model data and attachment point, so the recursive
            // call draws the attached model inside the bone's pose.
            RenderContext copiedContext = RenderContext.copy(context)
                    .modelData(attachment.model())
                    .attachmentPoint(attachment.attachmentPoint())
                    .build();

            renderModelData(copiedContext, attachment.model());
            matrix.popPose();
        }

        boolean renderBones = PixelmonConfigProxy.getGraphics().isShowBones();

        if (renderBones) {
            Matrix4f rootTransform = new Matrix4f();
            rootTransform.scale(1, 1, 1);
            for (var mesh : scene.meshes()) {
                renderBone(context, scene, mesh, animation, scene.rootNode(), new Matrix4f(rootTransform));
            }
        }

        // Pops the pose pushed at the start, undoing the offset, rotations and scale for the
        // caller.
        matrix.popPose();
    }

    /**
     * Returns the first mesh that has a bone for the named node, where -1 means no such bone, or
     * null when no mesh has one.
     */
    private Mesh findMesh(Scene scene, String attachmentPoint) {
        for (var mesh : scene.meshes()) {
            if (mesh.findBoneWithNodeName(attachmentPoint) != -1) {
                return mesh;
            }
        }

        return null;
    }
}
