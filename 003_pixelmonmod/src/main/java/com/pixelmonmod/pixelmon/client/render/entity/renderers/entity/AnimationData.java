/*
 * Computes per-mesh, per-bone skinning matrices for one animation frame of a loaded model scene,
 * then repeats the work for each attachment model. handleAnimation loads the scene, picks the
 * animation and turns the tick count into animation time. It then walks the node tree once per
 * mesh through calculateBoneTransforms, which uses findBoneWithNodeName to put each node's result
 * in the mesh's bone slot. Results stay on the object between calls and are read back through the
 * getters.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Bone;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Node;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.NodeAnimation;

import java.util.HashMap;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class AnimationData {
    /**
     * Indexed as [mesh][bone]. An animated frame replaces each mesh's row whole, and slots for
     * bones that no node matched stay null.
     */
    private Matrix4f[][] boneTransforms;
    /**
     * Holds one child per attachment point, created on first use and reused on later frames so its
     * arrays persist.
     */
    private Map<String, AnimationData> attachmentAnimationData = new HashMap<>();

    public Matrix4f[][] getBoneTransforms() {
        return boneTransforms;
    }

    public AnimationData getAttachmentAnimationData(String attachmentPoint) {
        return attachmentAnimationData.get(attachmentPoint);
    }

    public void handleAnimation(ModelData modelData, String animationName, int tickCount) {
        Scene scene = modelData.modelType().load(modelData);
        if(scene == null) {
            // With no scene, earlier results are kept; an empty array is made only when nothing
            // exists yet.
            if(boneTransforms == null)
                boneTransforms = new Matrix4f[0][];
            return;
        }
        if(scene.animations().isEmpty()) {
            if(boneTransforms == null || boneTransforms.length < 1)
                boneTransforms = new Matrix4f[1][];

            // Without animations, row 0 becomes an array of nulls sized by mesh count, and any
            // further rows keep what they held.
            boneTransforms[0] = new Matrix4f[scene.meshes().size()];
            return;
        }
        Matrix4f rootTransform = new Matrix4f();
        rootTransform.scale(1, 1, 1);
        // "idle" is passed as the default name; a null result takes the same unanimated path as
        // above.
        Animation animation = scene.getAnimationOrDefault(animationName, "idle");
        if(animation == null) {
            if(boneTransforms == null || boneTransforms.length < 1)
                boneTransforms = new Matrix4f[1][];

            boneTransforms[0] = new Matrix4f[scene.meshes().size()];
            return;
        }
        Node rootNode = scene.rootNode();
        double animationTime = animation.calculateAnimationTime(tickCount);

        // The outer array is sized by mesh count when first allocated or when too small. Later calls
        // write into the same array.
        if(boneTransforms == null || boneTransforms.length < scene.meshes().size())
            boneTransforms = new Matrix4f[scene.meshes().size()][];

        for (int x = 0; x < scene.meshes().size(); x++) {
            Mesh mesh = scene.meshes().get(x);
            // A fresh array per mesh, shadowing the field, so bones the tree walk does not reach
            // read as null rather than keeping last frame's value.
            Matrix4f[] boneTransforms = new Matrix4f[mesh.bones().size()];
            calculateBoneTransforms(scene, animation, mesh, rootNode, rootTransform, boneTransforms, animationTime);
            this.boneTransforms[x] = boneTransforms;
        }

        // Each attachment is driven with the parent's animation name and tick count, so they stay
        // in step.
        for(ModelAttachment attachment : modelData.attachments()) {
            attachmentAnimationData
                    .computeIfAbsent(attachment.attachmentPoint(), key -> new AnimationData())
                    .handleAnimation(attachment.model(), animationName, tickCount);
        }
    }

    private void calculateBoneTransforms(Scene scene, Animation animation, Mesh mesh, Node node, Matrix4f parentTransform, Matrix4f[] boneTransforms, double animationTime) {
        // Both matrices are copies because JOML mul works in place; without them the node's stored
        // transformation or the caller's parent matrix would be changed for siblings and later
        // frames.
        Matrix4f nodeTransform = new Matrix4f(node.transformation());
        Matrix4f globalTransform = new Matrix4f(parentTransform);

        NodeAnimation nodeAnimation = animation.findNodeAnimation(node);
        // An animated node's local matrix is rebuilt as translate * rotate * scale from its
        // interpolated keys, replacing the stored transformation.
        if (nodeAnimation != null) {
            Vector3f scaling = nodeAnimation.calculateInterpolatedScale((float)animationTime);
            Quaternionf rotation = nodeAnimation.calculateInterpolatedRotation((float)animationTime);
            Vector3f translation = nodeAnimation.calculateInterpolatedTranslation((float)animationTime);
            nodeTransform = new Matrix4f().translate(translation).rotate(rotation).scale(scaling);
        }

        globalTransform.mul(nodeTransform);

        int boneIndex = findBoneWithNodeName(mesh, node.name());
        if (boneIndex != -1) {
            // The bone matrix is inverse(root transformation) * global * bone offset. With an
            // identity root and no animation, it is the product of node transformations down to
            // this node times the offset.
            Matrix4f invertedGlobalTransform = new Matrix4f(scene.rootNode().transformation()).invert();
            boneTransforms[boneIndex] = invertedGlobalTransform.mul(globalTransform).mul(mesh.bones().get(boneIndex).offset());
        }

        // Children take this node's global matrix as their parent, giving a depth-first walk that
        // visits each node once per mesh.
        for (Node child : node.children()) {
            calculateBoneTransforms(scene, animation, mesh, child, globalTransform, boneTransforms, animationTime);
        }
    }

    /**
     * Linear search returning the first bone with a matching name, or -1; with duplicate names
     * only the first index is ever filled.
     */
    private int findBoneWithNodeName(Mesh mesh, String nodeName) {
        for (int i = 0; i < mesh.bones().size(); i++) {
            if (mesh.bones().get(i).name().equals(nodeName)) {
                return i;
            }
        }
        return -1;
    }
}
