package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation;

import org.joml.Vector3f;

/**
 * A translation or scale key of a node animation: its time (in animation ticks), its value and
 * assimp's interpolation mode (0 = linear).
 */
public record VectorKey(double time, Vector3f value, int interpolation) {
}
