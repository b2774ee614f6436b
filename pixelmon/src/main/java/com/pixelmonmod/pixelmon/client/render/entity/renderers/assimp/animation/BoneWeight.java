package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation;

/**
 * How strongly one bone (by its index in the mesh's bone list) moves a vertex.
 */
public record BoneWeight(int boneId, float weight) {
}
