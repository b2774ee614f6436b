package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * How strongly one bone moves a vertex.
 */
public record Weight(short boneID, float weight) {
    public static Weight read(DataInputStream in) throws IOException {
        return new Weight(in.readShort(), in.readFloat());
    }
}
