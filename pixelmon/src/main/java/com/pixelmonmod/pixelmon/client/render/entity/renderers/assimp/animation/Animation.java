/*
 * Reads every animation of an assimp scene into Animation records, each mapping node names to that
 * node's position, scale and rotation keys. It also turns a game-tick count into a looping time
 * inside one animation. Keys are copied out of native memory into JOML values, with the
 * interpolation mode set to 0. A node's keys are found by the node's name and sampled at the time
 * calculateAnimationTime returns.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.PointerBuffer;
import org.lwjgl.assimp.AIAnimation;
import org.lwjgl.assimp.AINodeAnim;
import org.lwjgl.assimp.AIQuatKey;
import org.lwjgl.assimp.AIQuaternion;
import org.lwjgl.assimp.AIScene;
import org.lwjgl.assimp.AIVectorKey;

/**
 * A named animation: its speed (animation ticks per second), its length (in animation ticks) and
 * the keys of each node it moves, by node name.
 */
public record Animation(String name, double ticksPerSecond, double duration, Map<String, NodeAnimation> nodeAnimations) {

    /** Used when a model file gives no speed. */
    public static final double DEFAULT_TICKS_PER_SECOND = 25;
    /**
     * Minecraft's tick rate, used to turn game ticks into seconds.
     */
    private static final double GAME_TICKS_PER_SECOND = 20;

    /**
     * Returns null when no channel carries the node's name; nodes are matched by name only.
     */
    public NodeAnimation findNodeAnimation(Node node) {
        return nodeAnimations.get(node.name());
    }

    /**
     * The time in this animation, in animation ticks, after the given number of game ticks (20 per
     * second); the animation loops, so the result lies in [0, duration).
     */
    public double calculateAnimationTime(int gameTicks) {
        // A zero duration would make the modulo below yield NaN, so such animations stay at time
        // 0.
        if (duration <= 0) return 0;
        // Example: 30 game ticks at 25 animation ticks per second give 30 / 20 * 25 = 37.5
        // animation ticks.
        double time = gameTicks / GAME_TICKS_PER_SECOND * ticksPerSecond;
        // Adding duration before the second modulo also maps negative inputs into range: with
        // duration 10 and time -3, (-3 % 10 + 10) % 10 = 7.
        return ((time % duration) + duration) % duration;
    }

    public static List<Animation> fromAssimp(AIScene scene) {
        List<Animation> animations = new ArrayList<>();
        PointerBuffer aiAnimations = scene.mAnimations();
        for (int i = 0; i < scene.mNumAnimations(); i++) {
            AIAnimation aiAnimation = AIAnimation.create(aiAnimations.get(i));
            Map<String, NodeAnimation> nodeAnimations = new HashMap<>();
            PointerBuffer channels = aiAnimation.mChannels();
            for (int j = 0; j < aiAnimation.mNumChannels(); j++) {
                AINodeAnim channel = AINodeAnim.create(channels.get(j));
                String nodeName = channel.mNodeName().dataString();
                // If two channels name the same node, the later one replaces the earlier one in
                // the map.
                nodeAnimations.put(nodeName, new NodeAnimation(nodeName, vectorKeys(channel.mPositionKeys(), channel.mNumPositionKeys()),
                        vectorKeys(channel.mScalingKeys(), channel.mNumScalingKeys()), rotationKeys(channel.mRotationKeys(), channel.mNumRotationKeys())));
            }
            // Assimp reports 0 when the file gives no speed; any non-positive value falls back to
            // 25.
            double ticksPerSecond = aiAnimation.mTicksPerSecond() > 0 ? aiAnimation.mTicksPerSecond() : DEFAULT_TICKS_PER_SECOND;
            // Duration is kept as assimp gives it, in animation ticks, which is the unit
            // calculateAnimationTime wraps against.
            animations.add(new Animation(aiAnimation.mName().dataString(), ticksPerSecond, aiAnimation.mDuration(), nodeAnimations));
        }
        return animations;
    }

    private static List<VectorKey> vectorKeys(AIVectorKey.Buffer keys, int count) {
        List<VectorKey> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            AIVectorKey key = keys.get(i);
            // The interpolation field is set to 0 here rather than read from the key.
            result.add(new VectorKey(key.mTime(), new Vector3f(key.mValue().x(), key.mValue().y(), key.mValue().z()), 0));
        }
        return result;
    }

    private static List<QuaternionKey> rotationKeys(AIQuatKey.Buffer keys, int count) {
        List<QuaternionKey> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            AIQuatKey key = keys.get(i);
            AIQuaternion q = key.mValue();
            // JOML's constructor takes x, y, z, w while assimp stores w first, so the components
            // are passed by accessor rather than by memory order.
            result.add(new QuaternionKey(key.mTime(), new Quaternionf(q.x(), q.y(), q.z(), q.w()), 0));
        }
        return result;
    }
}
