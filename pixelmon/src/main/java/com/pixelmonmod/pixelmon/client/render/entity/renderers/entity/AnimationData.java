package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Bone;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Node;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.NodeAnimation;
import net.minecraft.util.Mth;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Per-entity cache of bone matrices indexed [mesh][bone], plus one child instance per attachment
 * point, keyed by the point's name.
 */
public class AnimationData {
    private Matrix4f[][] boneTransforms;
    private Map<String, AnimationData> attachmentAnimationData = new HashMap<>();
    private final RenderableEntity entity;

    public AnimationData(RenderableEntity entity) {
        this.entity = entity;
    }

    /**
     * Null until the first handleAnimation call. Entries can be null for bones that were never
     * reached or when the scene has no animation.
     */
    public Matrix4f[][] getBoneTransforms() {
        return boneTransforms;
    }

    public AnimationData getAttachmentAnimationData(String attachmentPoint) {
        return this.attachmentAnimationData.get(attachmentPoint);
    }

    /**
     * Advances the animation for this model data as well as all of its attachments
     */
    public void handleAnimation(ModelData modelData, String animationName, int tickCount, float xRot, float yRot) {
        Scene scene = modelData.modelType().load(modelData);
        if (scene == null) {
            // When the model fails to load, earlier transforms are kept. An empty array is set
            // only if none existed, so readers never see null after this call.
            if (this.boneTransforms == null) {
                this.boneTransforms = new Matrix4f[0][];
            }
            return;
        } else if (scene.animations().isEmpty()) {
            // With no animations, the arrays are sized to meshes and bones, but every entry is
            // null.
            this.boneTransforms = this.createEmptyBoneTransforms(scene);
        } else {
            // Falls back to the animation named "idle" when the requested one is not found.
            Animation animation = scene.getAnimationOrDefault(animationName, "idle");

            // Handle animation for the scene
            this.handleAnimation(scene, animation, tickCount, xRot, yRot);
        }

        // Handle animation for all attachments
        for (ModelAttachment attachment : modelData.attachments()) {
            // Created once per attachment point and reused. Two attachments on the same point
            // share one instance, and entries for attachments no longer listed stay in the map.
            this.attachmentAnimationData.computeIfAbsent(attachment.attachmentPoint(), key -> new AnimationData(this.entity))
                    .handleAnimation(attachment.model(), animationName, tickCount, xRot, yRot);
        }
    }

    /**
     * Advances the key frames in the animation at the provided tick count
     *
     * @param scene The Scene to animate
     * @param animation The animation to apply to the scene
     * @param tickCount The current tick count in the animation lifecycle
     * @param xRot The x rotation value of the scene's game entity
     * @param yRot The y rotation value of the scene's game entity
     */
    public void handleAnimation(Scene scene, Animation animation, int tickCount, float xRot, float yRot) {
        if (scene == null) {
            if (this.boneTransforms == null) {
                this.boneTransforms = new Matrix4f[0][];
            }
            return;
        } else if (animation == null) {
            this.boneTransforms = this.createEmptyBoneTransforms(scene);
            return;
        }

        Matrix4f rootTransform = new Matrix4f(); // Identity
        rootTransform.scale(1, 1, 1);

        Node rootNode = scene.rootNode();

        double animationTime = animation.calculateAnimationTime(tickCount);

        // Fix array size for new meshes
        if (this.boneTransforms == null || this.boneTransforms.length != scene.meshes().size()) {
            this.boneTransforms = new Matrix4f[scene.meshes().size()][];
        }

        // Calculate bone transforms for all meshes in this model
        for (int x = 0; x < scene.meshes().size(); x++) {
            Mesh mesh = scene.meshes().get(x);
            // Slots for bones whose node does not appear in the node tree stay null.
            Matrix4f[] boneTransforms = new Matrix4f[mesh.bones().size()];
            this.calculateBoneTransforms(scene, animation, mesh, rootNode, rootTransform, boneTransforms, animationTime, xRot, yRot);
            this.boneTransforms[x] = boneTransforms;
        }
    }

    private Matrix4f[][] createEmptyBoneTransforms(Scene scene) {
        Matrix4f[][] transforms = new Matrix4f[scene.meshes().size()][];
        for (int i = 0; i < scene.meshes().size(); i++) {
            transforms[i] = new Matrix4f[scene.meshes().get(i).bones().size()];
        }
        return transforms;
    }

    public void handleAttachmentAnimation(ModelData modelData, String attachmentPoint, String animationName, int tickCount, float xRot, float yRot) {
        this.attachmentAnimationData.computeIfAbsent(attachmentPoint, key -> new AnimationData(this.entity))
                .handleAnimation(modelData, animationName, tickCount, xRot, yRot);
    }

    /**
     * Recursively iterates through all nodes populating the provided boneTransforms array
     * with each bones' respective transformation
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void calculateBoneTransforms(Scene scene, Animation animation, Mesh mesh, Node node, Matrix4f parentTransform, Matrix4f[] boneTransforms, double animationTime, float xRot, float yRot) {
        // Copied so the node's stored rest transform is never modified.
        Matrix4f nodeTransform = new Matrix4f(node.transformation());

        Matrix4f globalTransform = new Matrix4f(parentTransform);

        NodeAnimation nodeAnimation = animation.findNodeAnimation(node);

        // Name matching is lowercase. The clamped angles are also passed on to the child nodes.
        if (this.entity.isHeadBone(node.name().toLowerCase(Locale.ROOT))) {
            xRot = Math.clamp(xRot, this.entity.getHeadProperties().minimumPitch(), this.entity.getHeadProperties().maximumPitch());
            yRot = Math.clamp(yRot, this.entity.getHeadProperties().minimumYaw(), this.entity.getHeadProperties().maximumYaw());

            // Mth.DEG_TO_RAD is π/180, so 90 degrees becomes about 1.5708 radians.
            float yRotRad = yRot * Mth.DEG_TO_RAD;
            float xRotRad = xRot * Mth.DEG_TO_RAD;
            // Applied on the parent side of the node transform, so the rotation acts in the
            // parent's space and carries down to every child bone.
            globalTransform.rotate(new Quaternionf().rotationZYX(0, -yRotRad, xRotRad)); // Pitch the head up and to the side
        }

        // Keyframe data replaces the node's rest transform entirely rather than adding to it.
        if (nodeAnimation != null) {
            // Translation, scaling, and rotation in one matrix as defined by assimp:
            //  The transformation order for a simple node with scaling, rotation and translation should be
            //  `Node.transformation = translation * rotation * scaling`
            Vector3f scaling = nodeAnimation.calculateInterpolatedScale((float) animationTime);
            Quaternionf rotation = nodeAnimation.calculateInterpolatedRotation((float) animationTime);
            Vector3f translation = nodeAnimation.calculateInterpolatedTranslation((float) animationTime);
            nodeTransform = new Matrix4f()
                    .translate(translation)
                    .rotate(rotation)
                    .scale(scaling);
        }

        globalTransform.mul(nodeTransform);

        int boneIndex = this.findBoneWithNodeName(mesh, node.name());
        if (boneIndex != -1) {
            // Result = inverse(root node transform) × global × bone offset. This cancels the root
            // node's own transform.
            Matrix4f invertedGlobalTransform = new Matrix4f(scene.rootNode().transformation()).invert();

            // Apply bone offset
            boneTransforms[boneIndex] = invertedGlobalTransform.mul(globalTransform).mul(mesh.bones().get(boneIndex).offset());
        }

        for (Node child : node.children()) {
            this.calculateBoneTransforms(scene, animation, mesh, child, globalTransform, boneTransforms, animationTime, xRot, yRot);
        }
    }

    /**
     * First exact, case-sensitive match, or -1 if there is none.
     */
    private int findBoneWithNodeName(Mesh mesh, String nodeName) {
        for (int i = 0; i < mesh.bones().size(); i++) {
            if (mesh.bones().get(i).name().equals(nodeName)) {
                return i;
            }
        }
        return -1; // Bone not found
    }
}
