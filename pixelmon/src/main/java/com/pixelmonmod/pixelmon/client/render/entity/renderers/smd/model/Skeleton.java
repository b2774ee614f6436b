package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One bone's pose in one frame: its position and its Euler rotation (radians) relative to its
 * parent.
 */
public record Skeleton(short boneId, float x, float y, float z, float rotx, float roty, float rotz) {
    /**
     * Reads a bone id (16 bits) then six floats: x, y, z, rotation about x, y, z.
     */
    public static Skeleton read(DataInputStream in) throws IOException {
        return new Skeleton(in.readShort(), in.readFloat(), in.readFloat(), in.readFloat(),
                in.readFloat(), in.readFloat(), in.readFloat());
    }
}
