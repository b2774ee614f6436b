/*
 * Holds a loaded Assimp model as a node tree plus unmodifiable lists of materials, meshes and
 * animations, and answers lookups on it. fromAssimp converts each part independently and the
 * constructor then copies the lists. The tree queries share one depth-first search that returns
 * the first match or null when the name is absent, combining node transforms on the way back up so
 * results are relative to the node the search started from. createBoneWorldTransform does the same
 * walk while substituting animated transforms for the entity's current animation time.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.NodeAnimation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;

import java.util.Iterator;
import java.util.List;

import javax.annotation.CheckForNull;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.assimp.AIScene;

public record Scene(Node rootNode, List<Material> materials, List<Mesh> meshes, List<Animation> animations) {
    /**
     * List.copyOf gives unmodifiable lists and throws on a null list or null element; the root
     * node is stored as given.
     */
    public Scene(Node rootNode, List<Material> materials, List<Mesh> meshes, List<Animation> animations) {
        this.rootNode = rootNode;
        this.materials = List.copyOf(materials);
        this.animations = List.copyOf(animations);
        this.meshes = List.copyOf(meshes);
    }

    /**
     * Falls back to defaultName when name has no match, and still returns null if neither exists.
     */
    public Animation getAnimationOrDefault(String name, String defaultName) {
        Animation animation = this.getAnimation(name);
        if (animation == null) {
            animation = this.getAnimation(defaultName);
        }

        return animation;
    }

    @CheckForNull
    public Animation getAnimation(String name) {
        // Names match exactly and case-sensitively; with duplicate names the first in list order
        // wins.
        for (Animation animation : this.animations) {
            if (animation.name().equals(name)) {
                return animation;
            }
        }

        return null;
    }

    public Matrix4f getGlobalTransform(String node) {
        return this.getGlobalTransform(this.rootNode, node);
    }

    /**
     * For a path root R, child C, target T the result is R·C·T: the matching node returns its own
     * matrix and each ancestor premultiplies its transformation into a new matrix.
     */
    @CheckForNull
    private Matrix4f getGlobalTransform(Node node, String name) {
        if (node.name().equals(name)) {
            return node.transformation();
        } else {
            Iterator<Node> iterator = node.children().iterator();

            Matrix4f result;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                Node child = iterator.next();
                result = this.getGlobalTransform(child, name);
            } while(result == null);

            return node.transformation().mul(result, new Matrix4f());
        }
    }

    public Node getNode(String name) {
        return this.checkNode(this.rootNode, name);
    }

    @CheckForNull
    private Node checkNode(Node node, String name) {
        // Unlike the bone lookups below, node names here are compared case-sensitively.
        if (node.name().equals(name)) {
            return node;
        } else {
            Iterator<Node> iterator = node.children().iterator();

            Node result;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                Node child = iterator.next();
                result = this.checkNode(child, name);
            } while(result == null);

            return result;
        }
    }

    @CheckForNull
    public Matrix4f createBoneWorldTransform(RenderContext context, Scene scene, Mesh mesh, Animation animation, Node currentNode, Matrix4f parentTransform, Node targetNode) {
        // A null animation, or one with no channel for this node, leaves the node at its static
        // transformation.
        NodeAnimation nodeAnimation = animation == null ? null : animation.findNodeAnimation(currentNode);
        Matrix4f boneLocalTransform = this.createBoneLocalTransformations(scene.rootNode(), currentNode.name());
        Matrix4f nodeTransform = new Matrix4f(currentNode.transformation());
        Matrix4f globalTransform = new Matrix4f(parentTransform);
        if (nodeAnimation != null) {
            double animationTime = animation.calculateAnimationTime(context.entity().animationTime());
            Vector3f scaling = nodeAnimation.calculateInterpolatedScale((float)animationTime);
            Quaternionf rotation = nodeAnimation.calculateInterpolatedRotation((float)animationTime);
            Vector3f translation = nodeAnimation.calculateInterpolatedTranslation((float)animationTime);
            // Animated channels are composed as translate, then rotate, then scale, and replace
            // the node's static matrix instead of combining with it.
            nodeTransform = (new Matrix4f()).translate(translation).rotate(rotation).scale(scaling);
        }

        globalTransform.mul(nodeTransform);
        // At the target node, when the mesh has a bone of that name, the result is
        // inverse(root)·global·local·inverse(local), which equals inverse(root)·global; without
        // such a bone it is the inverse of the static transform from the scene root to this node.
        if (targetNode.name().equalsIgnoreCase(currentNode.name())) {
            int boneIndex = mesh.findBoneWithNodeName(currentNode.name());
            Matrix4f boneMatrix = new Matrix4f();
            if (boneIndex != -1) {
                Matrix4f invertedGlobalTransform = (new Matrix4f(scene.rootNode().transformation())).invert();
                boneMatrix = invertedGlobalTransform.mul(globalTransform).mul(boneLocalTransform);
            }

            return boneMatrix.mul(boneLocalTransform.invert(new Matrix4f()));
        } else {
            // Children receive this node's accumulated globalTransform as their parent transform;
            // the first child subtree containing the target supplies the result.
            Iterator<Node> iterator = currentNode.children().iterator();

            Matrix4f result;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                Node child = iterator.next();
                result = this.createBoneWorldTransform(context, scene, mesh, animation, child, globalTransform, targetNode);
            } while(result == null);

            return result;
        }
    }

    @CheckForNull
    private Matrix4f createBoneLocalTransformations(Node node, String target) {
        // Names match case-insensitively; the result is the product of static transformations from
        // the given node down to the target, or null when the target is absent.
        if (node.name().equalsIgnoreCase(target)) {
            return new Matrix4f(node.transformation());
        } else {
            Iterator<Node> iterator = node.children().iterator();

            Matrix4f result;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                Node child = iterator.next();
                result = this.createBoneLocalTransformations(child, target);
            } while(result == null);

            return (new Matrix4f(node.transformation())).mul(result);
        }
    }

    public static Scene fromAssimp(AIScene scene) {
        return fromAssimp(scene, (ResourceLocation)null);
    }

    /**
     * A null backupTexture makes each material load its own diffuse texture from the scene.
     */
    public static Scene fromAssimp(AIScene scene, ResourceLocation backupTexture) {
        Node rootNode = Node.fromAssimp(scene.mRootNode());
        List<Material> materials = Material.fromAssimp(scene, backupTexture);
        List<Mesh> meshes = Mesh.fromAssimp(scene);
        List<Animation> animations = Animation.fromAssimp(scene);
        return new Scene(rootNode, materials, meshes, animations);
    }
}
