package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render;

import org.lwjgl.opengl.GL30;

/**
 * A mesh uploaded to the GPU: its vertex array object and how many indices to draw. Needs a current
 * OpenGL context.
 */
public record RenderedObject(int vaoId, int indexCount) {

    public RenderedObject(int indexCount) {
        this(GL30.glGenVertexArrays(), indexCount);
    }
}
