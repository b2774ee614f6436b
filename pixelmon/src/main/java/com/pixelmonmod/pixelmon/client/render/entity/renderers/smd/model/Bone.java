package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model;

import org.joml.Matrix4f;

/**
 * A bone of the model's skeleton; its transformation is filled in while the node tree is built.
 */
public class Bone {
    private final short boneID;
    private final String name;
    private final short parentBone;
    private Matrix4f transformation = new Matrix4f();

    public Bone(short boneID, String name, short parentBone) {
        this.boneID = boneID;
        this.name = name;
        this.parentBone = parentBone;
    }

    public short boneID() {
        return boneID;
    }

    public String name() {
        return name;
    }

    /**
     * The parent's bone id, -1 for a root bone.
     */
    public short parentBone() {
        return parentBone;
    }

    public Matrix4f transformation() {
        return transformation;
    }

    public void transformation(Matrix4f transformation) {
        this.transformation = transformation;
    }
}
