// Stand-in for Blaze3D's PoseStack: a stack of transform matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void pushPose() {
        Pose top = stack.peek();
        stack.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    public Pose last() { return stack.peek(); }

    public boolean clear() { return stack.size() == 1; }

    public void translate(float x, float y, float z) { stack.peek().pose.translate(x, y, z); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

    /**
     * Scales only the position matrix; the host also rescales the normal matrix, by the inverse
     * scale or, when uniform, by the signs.
     */
    public void scale(float x, float y, float z) { stack.peek().pose.scale(x, y, z); }

    public void mulPose(Quaternionf rotation) {
        stack.peek().pose.rotate(rotation);
        stack.peek().normal.rotate(rotation);
    }

    public void mulPose(Matrix4f pose) {
        stack.peek().pose.mul(pose);
        stack.peek().normal.mul(new Matrix3f(pose).invert().transpose());
    }

    /** NeoForge's extension: a new pose multiplied by the transformation. */
    public void pushTransformation(com.mojang.math.Transformation transformation) {
        pushPose();
        Matrix4f matrix = transformation.getMatrix();
        stack.peek().pose.mul(matrix);
        stack.peek().normal.mul(new Matrix3f(matrix).invert().transpose());
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() { return pose; }

        public Matrix3f normal() { return normal; }
    }
}
