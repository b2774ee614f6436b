package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One corner of a model triangle: position, normal, texture coordinates and the bones that move
 * it.
 */
public record Triangle(String material, float x, float y, float z, float normx, float normy, float normz, float u, float v,
                       Weight[] weights) {
    /**
     * Reads eight floats (position, normal, u, v), a weight count (16 bits) and that many weights.
     */
    public static Triangle read(DataInputStream in, String material) throws IOException {
        float x = in.readFloat();
        float y = in.readFloat();
        float z = in.readFloat();
        float normx = in.readFloat();
        float normy = in.readFloat();
        float normz = in.readFloat();
        float u = in.readFloat();
        float v = in.readFloat();
        Weight[] weights = new Weight[in.readShort()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = Weight.read(in);
        }
        return new Triangle(material, x, y, z, normx, normy, normz, u, v, weights);
    }
}
