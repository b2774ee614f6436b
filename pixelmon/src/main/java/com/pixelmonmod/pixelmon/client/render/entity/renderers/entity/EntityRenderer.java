/*
 * Defines the contract for model renderers: load turns model data into a Scene or null, and render
 * draws from a RenderContext. The default renderBone walks a node tree and, for each node, draws a
 * small sphere at the bone's world transform plus red, green and blue lines along the node's X, Y
 * and Z axes.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Node;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.AssimpRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;
import com.pixelmonmod.pixelmon.init.registry.PixelmonModelLoaders;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;

import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public interface EntityRenderer {
    /**
     * Codec.lazyInitialized defers fetching the registry's name codec until the codec is first
     * used, so the registry need not be ready when this interface loads.
     */
    Codec<EntityRenderer> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getEntityRendererRegistry().byNameCodec());

    /**
     * Loads the Scene for the input modelData if one is specified
     *
     * @param modelData The model data defining a model
     * @return The Scene instance if one is specified or null otherwise
     */
    Scene load(ModelData modelData);

    void render(final RenderContext context);

    /**
     * Renders a helpful visual guide for the input bone
     */
    default void renderBone(RenderContext context, Scene scene, Mesh mesh, Animation animation, Node node, Matrix4f parentTransform) {
        // Render bone as a ball
        try {
            // The sphere is loaded on every call; if loading throws, the error is logged and this
            // node's sphere and axes are skipped, but its children are still visited below.
            Scene model = PixelmonModelLoaders.SMD.loadModel(ResourceLocationHelper.pixelmon("models/sphere.bmd"));
            Matrix4f finalBoneMatrix = new Matrix4f(scene.createBoneWorldTransform(context, scene, mesh, animation, scene.rootNode(), parentTransform, node));
            // A copied context draws the sphere, with a supplier that returns one matrix for every
            // mesh id: the bone's world transform scaled to half size.
            AssimpRenderer.renderScene(RenderContext.copy(context)
                    .boneTransformSupplier((renderContext, meshId) -> new Matrix4f[]{finalBoneMatrix.scale(0.5f, 0.5f, 0.5f)})
                    .build(), model);

            // Render axis on each bone
            context.poseStack().pushPose();
            // The push and pop around the axes keep this bone's transform from leaking into later
            // drawing.
            context.poseStack().mulPose(finalBoneMatrix);
            renderAxis(context, node, new Vector3f(1f, 0f, 0f), Color.RED.getRGB());
            renderAxis(context, node, new Vector3f(0f, 1f, 0f), Color.GREEN.getRGB());
            renderAxis(context, node, new Vector3f(0f, 0f, 1f), Color.BLUE.getRGB());
            context.poseStack().popPose();
        } catch (ModelLoadException e) {
            Pixelmon.LOGGER.error("Failed to load bone model", e);
        }

        // Each child gets the same parentTransform, because createBoneWorldTransform is given the
        // root node and the target node rather than an accumulated matrix.
        for (Node child : node.children()) {
            this.renderBone(context, scene, mesh, animation, child, parentTransform);
        }
    }

    // Render a vector starting from model space origin
    static void renderAxis(RenderContext context, Node node, Vector3f forward, int color) {
        // Only the node's stored local transformation is read, not the animated pose; for an
        // unrotated node with scale (2,2,2), the X axis (1,0,0) becomes a line to (2,0,0).
        Matrix4f nodeMatrix = node.transformation();
        Quaternionf rotation = new Quaternionf();
        nodeMatrix.getNormalizedRotation(rotation);
        Vector3f scale = new Vector3f();
        nodeMatrix.getScale(scale);
        // forward is changed in place, so each call needs its own vector.
        rotation.transform(forward);
        forward.mul(scale);
        renderVector(context.poseStack(), context.bufferSource().getBuffer(RenderType.lines()), new Vector3f(), forward, color);
    }

    // Render vector from start and direction
    static void renderVector(PoseStack poseStack, VertexConsumer vertexConsumer, Vector3f position, Vector3f direction, int color) {
        // Both endpoints carry the direction as their normal, which the lines render type reads to
        // orient the line.
        PoseStack.Pose latestPose = poseStack.last();
        vertexConsumer.addVertex(latestPose, position).setColor(color).setNormal(latestPose, direction.x, direction.y, direction.z);
        vertexConsumer.addVertex(latestPose, position.x() + direction.x, position.y() + direction.y, position.z() + direction.z).setColor(color).setNormal(latestPose, direction.x, direction.y, direction.z);
    }
}
