package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation;

import org.joml.Quaternionf;

/**
 * A rotation key of a node animation: its time (in animation ticks), its value and assimp's
 * interpolation mode (0 = linear).
 */
public record QuaternionKey(double time, Quaternionf value, int interpolation) {
}
