package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import org.joml.Matrix4f;
import org.lwjgl.assimp.AIBone;
import org.lwjgl.assimp.AIMatrix4x4;

/**
 * A bone of a skinned mesh, named after the scene node that moves it, with its offset matrix
 * (mesh space to bone space in the bind pose).
 */
public record Bone(String name, Matrix4f offset) {

    public static Bone fromAssimp(AIBone bone) {
        AIMatrix4x4 m = bone.mOffsetMatrix();
        // assimp stores rows (a1..a4 is the first row); JOML's constructor takes columns
        Matrix4f offset = new Matrix4f(
                m.a1(), m.b1(), m.c1(), m.d1(),
                m.a2(), m.b2(), m.c2(), m.d2(),
                m.a3(), m.b3(), m.c3(), m.d3(),
                m.a4(), m.b4(), m.c4(), m.d4());
        return new Bone(bone.mName().dataString(), offset);
    }
}
