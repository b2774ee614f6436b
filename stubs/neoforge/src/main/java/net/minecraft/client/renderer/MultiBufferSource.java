// Stand-in for Minecraft's MultiBufferSource: hands out vertex consumers per render type. Nothing is
// drawn; the buffer source counts the vertices each render type received (the stand-in's record).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Integer> vertices = new HashMap<>();
        /** Told of each text a font draws into this buffer, at its place on the screen (the stand-in's record); none by default. */
        public java.util.function.BiConsumer<String, org.joml.Vector4f> textListener = (text, at) -> { };

        @Override public VertexConsumer getBuffer(RenderType type) {
            return new VertexConsumer() {
                @Override public VertexConsumer addVertex(float x, float y, float z) { vertices.merge(type, 1, Integer::sum); return this; }

                @Override public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { return addVertex(x, y, z); }

                @Override public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { return addVertex(x, y, z); }
            };
        }

        /** The vertices drawn with the render type so far (the stand-in's record). */
        public int vertexCount(RenderType type) { return vertices.getOrDefault(type, 0); }

        /** The vertices drawn with the render types of that name so far. */
        public int vertexCount(String name) {
            return vertices.entrySet().stream().filter(entry -> entry.getKey().name.equals(name)).mapToInt(Map.Entry::getValue).sum();
        }

        public void endBatch() {}

        public void endBatch(RenderType type) {}
    }
}
