// Stand-in for Blaze3D's VertexConsumer: takes vertices (the stand-in draws nothing).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer DROP = new VertexConsumer() {};

    default VertexConsumer addVertex(float x, float y, float z) { return this; }

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { return this; }

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { return this; }

    default VertexConsumer addVertex(PoseStack.Pose pose, org.joml.Vector3f position) { return addVertex(pose, position.x(), position.y(), position.z()); }

    /** Emits a baked quad's four vertices under the pose, tinted and lit as given. */
    default void putBulkData(PoseStack.Pose pose, net.minecraft.client.renderer.block.model.BakedQuad quad, float red, float green, float blue,
            float alpha, int packedLight, int packedOverlay) {
        // Copies only each vertex's position and sets no UV or normal; the host's version also
        // writes the quad's UVs and transformed normals.
        int[] vertices = quad.getVertices();
        int stride = vertices.length / 4;
        for (int i = 0; i + stride <= vertices.length && stride >= 3; i += stride) {
            addVertex(pose, Float.intBitsToFloat(vertices[i]), Float.intBitsToFloat(vertices[i + 1]), Float.intBitsToFloat(vertices[i + 2]))
                    .setColor(red, green, blue, alpha).setOverlay(packedOverlay).setLight(packedLight);
        }
    }

    default VertexConsumer setColor(int argb) { return this; }

    default VertexConsumer setColor(int r, int g, int b, int a) { return this; }

    default VertexConsumer setColor(float r, float g, float b, float a) { return this; }

    default VertexConsumer setUv(float u, float v) { return this; }

    default VertexConsumer setLight(int light) { return this; }

    default VertexConsumer setOverlay(int overlay) { return this; }

    default VertexConsumer setNormal(float x, float y, float z) { return this; }

    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
