/*
 * Draws a skinned Valve studio model. Callers pick an animation by name and advance it with
 * animate. On each draw, renderToBuffer has poseBones walk the whole node tree once per mesh to
 * fill that mesh's bone matrices. skin then blends those matrices by each vertex's weights before
 * the vertex goes to the buffer.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Face;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Node;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Vertex;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.BoneWeight;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.NodeAnimation;

import javax.annotation.Nullable;

import net.minecraft.client.model.Model;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * A loaded Valve studio model: its scene, the animation it plays and the frame it is at. Drawing
 * moves each vertex by its bones posed at that frame.
 */
public class ValveStudioModel extends Model {
    private final Scene scene;
    @Nullable
    private final ResourceLocation texture;
    private String animation = "idle";
    private float frame;

    public ValveStudioModel(Scene scene, @Nullable ResourceLocation texture) {
        super(PixelmonRendering::getSMDRenderType);
        this.scene = scene;
        this.texture = texture;
    }

    public Scene getScene() {
        return scene;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return texture;
    }

    /**
     * The frame is reset to 0 only when the name changes, so calling this every tick with the same
     * name keeps the animation playing.
     */
    public void setAnimation(String animation) {
        if (!this.animation.equals(animation)) {
            this.animation = animation;
            this.frame = 0;
        }
    }

    /**
     * The frame is not wrapped here; poseBones takes it modulo the animation's duration.
     */
    public void animate(float frame) {
        this.frame = frame;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // poseBones accepts a null result, and then every node keeps its own transformation, so
        // the model is drawn in its bind pose.
        Animation current = scene.getAnimationOrDefault(animation, "idle");
        // The colour is packed ARGB: 0xFF808080 gives a = 1.0 and r = g = b = 128/255, about
        // 0.502.
        float a = (color >>> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;
        PoseStack.Pose pose = poseStack.last();
        for (Mesh mesh : scene.meshes()) {
            // A fresh array is made for each mesh because bone indices are local to a mesh; slots
            // that no node fills stay null and skin skips them.
            Matrix4f[] bones = new Matrix4f[mesh.bones().size()];
            poseBones(mesh, current, scene.rootNode(), new Matrix4f(), bones);
            for (Face face : mesh.faces()) {
                for (int index : face.vertices()) {
                    Vertex vertex = mesh.vertices().get(index);
                    Vector4f position = skin(new Vector4f(vertex.pos(), 1.0F), bones, mesh.boneWeights(), index);
                    // The normal uses w = 0 so bone translations leave it unmoved, while the
                    // position's w = 1 picks them up.
                    Vector4f normal = skin(new Vector4f(vertex.normal(), 0.0F), bones, mesh.boneWeights(), index);
                    buffer.addVertex(pose, position.x, position.y, position.z)
                            .setColor(r, g, b, a)
                            .setUv(vertex.textureCoordinates().x(), vertex.textureCoordinates().y())
                            .setOverlay(packedOverlay)
                            .setLight(packedLight)
                            .setNormal(pose, normal.x, normal.y, normal.z);
                }
            }
        }
    }

    private void poseBones(Mesh mesh, @Nullable Animation current, Node node, Matrix4f parent, Matrix4f[] bones) {
        Matrix4f local = new Matrix4f(node.transformation());
        NodeAnimation nodeAnimation = current == null ? null : current.findNodeAnimation(node);
        if (nodeAnimation != null) {
            // A duration of zero or less would make the modulo NaN, so time is pinned to 0. With
            // duration 40, frame 95 samples time 15.
            float time = current.duration() <= 0 ? 0 : (float) (frame % current.duration());
            // The animated translation, rotation and scale replace the node's own transformation
            // rather than adding to it.
            local = new Matrix4f().translate(nodeAnimation.calculateInterpolatedTranslation(time))
                    .rotate(nodeAnimation.calculateInterpolatedRotation(time))
                    .scale(nodeAnimation.calculateInterpolatedScale(time));
        }
        Matrix4f global = new Matrix4f(parent).mul(local);
        int boneIndex = mesh.findBoneWithNodeName(node.name());
        if (boneIndex != -1 && boneIndex < bones.length) {
            // Applied to a vertex, the bone's offset goes first, then the posed chain down to this
            // node, then the inverse of the root's transformation, so the result is relative to
            // the root.
            bones[boneIndex] = new Matrix4f(scene.rootNode().transformation()).invert().mul(global).mul(mesh.bones().get(boneIndex).offset());
        }
        for (Node child : node.children()) {
            poseBones(mesh, current, child, global, bones);
        }
    }

    private static Vector4f skin(Vector4f value, Matrix4f[] bones, BoneWeight[][] weights, int index) {
        if (index >= weights.length) {
            return value;
        }
        Vector4f sum = new Vector4f();
        float total = 0;
        for (BoneWeight weight : weights[index]) {
            if (weight == null || weight.boneId() < 0 || weight.boneId() >= bones.length || bones[weight.boneId()] == null) {
                continue;
            }
            sum.add(bones[weight.boneId()].transform(new Vector4f(value)).mul(weight.weight()));
            total += weight.weight();
        }
        // total only detects whether any weight applied; the sum is not divided by it, so weights
        // act as stored.
        return total == 0 ? value : sum;
    }
}
