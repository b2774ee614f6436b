/*
 * Draws a Scene on the CPU. For each mesh that passes the context's material filters, it fetches
 * that mesh's bone matrices and walks each face's vertex indices. Each vertex's position and
 * normal are blended by its bone weights and written into a buffer of an AssimpRenderType. Every
 * vertex goes under the top pose of the context's pose stack, with the context's color, overlay
 * and light. Vertices are emitted per face index, so a vertex shared by several faces is skinned
 * once for each use.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Face;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Material;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Vertex;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.BoneWeight;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Draws a scene's meshes: each vertex is moved by its weighted bones (the context's bone
 * transforms for that mesh) and emitted under the current pose, tinted by the render color.
 * Meshes whose material the context filters out are skipped.
 */
public class AssimpRenderer {
    public static void renderScene(RenderContext context, Scene scene) {
        // A new AssimpRenderType is made on every call, carrying this context's shader, textures
        // and blend state.
        VertexConsumer buffer = context.bufferSource().getBuffer(new AssimpRenderType(context, scene));
        // The pose is read once, so the whole scene is drawn under the pose stack's top entry as
        // it is at call time.
        PoseStack.Pose pose = context.poseStack().last();
        float[] color = context.renderColor();
        for (int meshId = 0; meshId < scene.meshes().size(); meshId++) {
            Mesh mesh = scene.meshes().get(meshId);
            if (!isIncluded(context, scene, mesh)) {
                continue;
            }
            // Without a supplier, bones stays null and skin returns every vertex unchanged. The
            // supplier gets meshId, the mesh's index in scene.meshes, to choose the matching
            // matrices.
            Matrix4f[] bones = context.boneTransformSupplier() == null ? null : context.boneTransformSupplier().boneTransforms(context, meshId);
            for (Face face : mesh.faces()) {
                for (int index : face.vertices()) {
                    Vertex vertex = mesh.vertices().get(index);
                    // With w = 1, a bone's translation moves the position. With w = 0, the normal
                    // gets only rotation and scale.
                    Vector3f position = skin(vertex.pos(), 1.0F, bones, mesh.boneWeights(), index);
                    Vector3f normal = skin(vertex.normal(), 0.0F, bones, mesh.boneWeights(), index);
                    buffer.addVertex(pose, position.x, position.y, position.z)
                            .setColor(color[0], color[1], color[2], color[3])
                            .setUv(vertex.textureCoordinates().x(), vertex.textureCoordinates().y())
                            .setOverlay(context.packedOverlay())
                            .setLight(context.packedLight())
                            .setNormal(pose, normal.x, normal.y, normal.z);
                }
            }
        }
    }

    /**
     * A mesh with an out-of-range material id is drawn only when the include list is empty.
     * Otherwise an include list, if given, admits only the names it lists, and the exclude list
     * then removes names. Example: include {"body"} with exclude {"body"} returns false.
     */
    private static boolean isIncluded(RenderContext context, Scene scene, Mesh mesh) {
        if (mesh.materialId() < 0 || mesh.materialId() >= scene.materials().size()) {
            return context.includedMaterialNames().isEmpty();
        }
        Material material = scene.materials().get(mesh.materialId());
        String name = material.name() == null ? "" : material.name();
        if (!context.includedMaterialNames().isEmpty() && !context.includedMaterialNames().contains(name)) {
            return false;
        }
        return !context.excludedMaterialNames().contains(name);
    }

    /**
     * The point (w = 1) or direction (w = 0) moved by the vertex's bones, each weighted; unchanged
     * when it has no bone with a transform.
     */
    private static Vector3f skin(Vector3f value, float w, Matrix4f[] bones, BoneWeight[][] boneWeights, int index) {
        // A vertex index past the weight rows leaves that vertex unskinned rather than throwing.
        if (bones == null || boneWeights == null || index >= boneWeights.length) {
            return new Vector3f(value);
        }
        Vector4f sum = new Vector4f();
        float total = 0;
        for (BoneWeight weight : boneWeights[index]) {
            // Weights that are null, out of range or aimed at a bone with no matrix are skipped
            // and add nothing to sum or total.
            if (weight == null || weight.boneId() < 0 || weight.boneId() >= bones.length || bones[weight.boneId()] == null) {
                continue;
            }
            Vector4f moved = bones[weight.boneId()].transform(new Vector4f(value, w));
            // Example: weights 0.75 on bone A and 0.25 on bone B give 0.75·(A·v) + 0.25·(B·v).
            sum.add(moved.mul(weight.weight()));
            total += weight.weight();
        }
        // The sum is not divided by total; total only detects the case where no weight applied.
        if (total == 0) {
            return new Vector3f(value);
        }
        return new Vector3f(sum.x, sum.y, sum.z);
    }
}
