package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation;

import java.util.List;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The keys that move one node over an animation. Between two keys the value is interpolated
 * (linear for vectors, spherical for rotations); before the first key it is the first key's value,
 * after the last the last key's value; a node with no keys of a kind stays at identity for it.
 */
public record NodeAnimation(String nodeName, List<VectorKey> positions, List<VectorKey> scalings, List<QuaternionKey> rotations) {

    public Vector3f calculateInterpolatedTranslation(float time) {
        return interpolate(positions, time, new Vector3f());
    }

    public Vector3f calculateInterpolatedScale(float time) {
        return interpolate(scalings, time, new Vector3f(1, 1, 1));
    }

    public Quaternionf calculateInterpolatedRotation(float time) {
        if (rotations.isEmpty()) return new Quaternionf();
        int index = keyBefore(rotations.size(), i -> rotations.get(i).time(), time);
        QuaternionKey key = rotations.get(index);
        if (index + 1 >= rotations.size() || time <= key.time()) return new Quaternionf(key.value());
        QuaternionKey next = rotations.get(index + 1);
        float factor = (float) ((time - key.time()) / (next.time() - key.time()));
        return new Quaternionf(key.value()).slerp(next.value(), factor).normalize();
    }

    private static Vector3f interpolate(List<VectorKey> keys, float time, Vector3f identity) {
        if (keys.isEmpty()) return identity;
        int index = keyBefore(keys.size(), i -> keys.get(i).time(), time);
        VectorKey key = keys.get(index);
        if (index + 1 >= keys.size() || time <= key.time()) return new Vector3f(key.value());
        VectorKey next = keys.get(index + 1);
        float factor = (float) ((time - key.time()) / (next.time() - key.time()));
        return new Vector3f(key.value()).lerp(next.value(), factor);
    }

    /** Index of the last key at or before the time (0 when the time is before every key). */
    private static int keyBefore(int size, java.util.function.IntToDoubleFunction timeOf, float time) {
        int index = 0;
        for (int i = 1; i < size && timeOf.applyAsDouble(i) <= time; i++) {
            index = i;
        }
        return index;
    }
}
