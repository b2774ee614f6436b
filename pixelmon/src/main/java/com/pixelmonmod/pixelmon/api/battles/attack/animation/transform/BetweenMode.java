/*
 * Chooses how much of the start-to-end distance a between-style animation covers, given a base
 * length and an eased progress from 0 to 1.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform;

import com.mojang.serialization.Codec;

public enum BetweenMode {
    /**
     * Example with distance 8, base length 2 and progress 0.5: STRETCH gives 4, FIXED_LENGTH gives
     * min(1, 8) = 1, and FULL gives 8.
     */
    STRETCH((distance, baseLength, progress) -> distance * progress),
    FIXED_LENGTH((distance, baseLength, progress) -> Math.min(baseLength * progress, distance)),
    FULL((distance, baseLength, progress) -> distance);

    public static final Codec<BetweenMode> CODEC = Codec.STRING.xmap(BetweenMode::valueOf, Enum::name);

    private final LengthResolver lengthResolver;

    BetweenMode(LengthResolver lengthResolver) {
        this.lengthResolver = lengthResolver;
    }

    public float resolveLength(float distance, float baseLength, float progress) {
        return lengthResolver.resolve(distance, baseLength, progress);
    }

    @FunctionalInterface
    private interface LengthResolver {
        float resolve(float distance, float baseLength, float progress);
    }
}
