/*
 * Maps a tick count within a growth period to an eased progress value between 0 and 1.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

public enum Easing {
    LINEAR(x -> x),
    EASE_IN(x -> x * x),
    EASE_OUT(x -> 1 - (float) Math.pow(1 - x, 2));

    public static final Codec<Easing> CODEC = Codec.STRING.xmap(Easing::valueOf, Enum::name);

    private final FloatUnaryOperator easingFunction;

    Easing(final FloatUnaryOperator easingFunction) {
        this.easingFunction = easingFunction;
    }

    public float apply(final int currentTick, final int totalTicks) {
        if (totalTicks <= 0) {
            return 1.0F;
        }

        // Tick 5 of 10 gives 0.5, so LINEAR returns 0.5, EASE_IN 0.25 and EASE_OUT 0.75; ticks
        // past the end clamp to 1.
        final float progress = Math.clamp((float) currentTick / (float) totalTicks, 0.0F, 1.0F);

        return Math.clamp(this.easingFunction.apply(progress), 0.0F, 1.0F);
    }
}
