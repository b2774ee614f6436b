package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import org.joml.Matrix4f;

/**
 * Gives the current transform of each bone of a mesh, indexed like the mesh's bones (null where a
 * bone has none).
 */
public interface BoneTransformSupplier {
    Matrix4f[] boneTransforms(RenderContext renderContext, int meshId);
}
