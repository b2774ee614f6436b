package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import org.lwjgl.assimp.AIBone;

/**
 * A bone of a skinned mesh, named after the scene node that moves it.
 */
public record Bone(String name) {

    public static Bone fromAssimp(AIBone bone) {
        return new Bone(bone.mName().dataString());
    }
}
