// Stand-in for Blaze3D's BufferUploader: a draw call is counted and dropped.
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    private static int draws;

    private BufferUploader() {}

    public static void drawWithShader(MeshData mesh) {
        draws++;
        mesh.close();
    }

    /** Draw calls made so far (stand-in's record). */
    public static int draws() { return draws; }
}
