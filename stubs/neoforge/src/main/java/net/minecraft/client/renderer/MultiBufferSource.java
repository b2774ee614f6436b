// Stand-in for Minecraft's MultiBufferSource: hands out vertex consumers per render type
// (which drop what they get).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        @Override public VertexConsumer getBuffer(RenderType type) { return VertexConsumer.DROP; }

        public void endBatch() {}

        public void endBatch(RenderType type) {}
    }
}
