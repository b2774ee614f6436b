/*
 * Ends an attack animation once its tick count reaches a fixed number of ticks, read from the
 * "duration" field.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetimeType;

public record DurationAnimationLifetime(int duration) implements AnimationLifetime {

    public static final MapCodec<DurationAnimationLifetime> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    Codec.INT.fieldOf("duration").forGetter(DurationAnimationLifetime::duration)
            ).apply(instance, DurationAnimationLifetime::new)
    );

    @Override
    public AnimationLifetimeType<?> type() {
        return AnimationLifetimeType.DURATION;
    }

    @Override
    public boolean isFinished(ActiveBattleAnimation animation) {
        // The compare is inclusive: with duration 20 the animation finishes when ticks() reads 20,
        // and a duration of 0 finishes as soon as ticks() is 0 or more.
        return animation.ticks() >= this.duration;
    }
}
