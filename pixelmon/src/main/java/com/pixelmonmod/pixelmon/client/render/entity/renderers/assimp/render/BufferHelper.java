package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;

/**
 * Copies arrays into direct buffers ready to hand to OpenGL (position 0, limit at the length).
 */
public class BufferHelper {

    public static FloatBuffer fromArray(float[] array) {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(array.length);
        buffer.put(array).flip();
        return buffer;
    }

    public static IntBuffer fromArray(int[] array) {
        IntBuffer buffer = BufferUtils.createIntBuffer(array.length);
        buffer.put(array).flip();
        return buffer;
    }
}
