// Stand-in for Mojang's com.mojang.math.Transformation (an affine transform: translation, left
// rotation, scale and right rotation, kept as one matrix; a null part is the identity).
package com.mojang.math;

import javax.annotation.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class Transformation {
    private final Matrix4f matrix;

    public Transformation(@Nullable Matrix4fc matrix) {
        this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
    }

    public Transformation(@Nullable Vector3f translation, @Nullable Quaternionf leftRotation, @Nullable Vector3f scale, @Nullable Quaternionf rightRotation) {
        Matrix4f m = new Matrix4f();
        if (translation != null) {
            m.translate(translation);
        }
        if (leftRotation != null) {
            m.rotate(leftRotation);
        }
        if (scale != null) {
            m.scale(scale);
        }
        if (rightRotation != null) {
            m.rotate(rightRotation);
        }
        this.matrix = m;
    }

    public static Transformation identity() {
        return new Transformation(null);
    }

    /** NeoForge: whether it moves nothing. */
    public boolean isIdentity() {
        return this.matrix.equals(new Matrix4f());
    }

    public Matrix4f getMatrix() {
        return new Matrix4f(this.matrix);
    }

    public Vector3f getTranslation() {
        return this.matrix.getTranslation(new Vector3f());
    }
}
