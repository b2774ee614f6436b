/*
 * Ends an attack animation as soon as any one of a list of nested lifetime conditions reports
 * finished. The record codec reads and writes that list under the "lifetime" field, and each entry
 * goes through the shared lifetime codec, so conditions can nest.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetimeType;

import java.util.List;

public record AnyOfAnimationLifetime(List<AnimationLifetime> lifetime) implements AnimationLifetime {

    public static final MapCodec<AnyOfAnimationLifetime> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    AnimationLifetime.CODEC.listOf().fieldOf("lifetime").forGetter(o -> o.lifetime)
            ).apply(instance, AnyOfAnimationLifetime::new)
    );

    @Override
    public AnimationLifetimeType<?> type() {
        return AnimationLifetimeType.ANY_OF;
    }

    @Override
    public boolean isFinished(ActiveBattleAnimation animation) {
        // Checks the entries in list order and stops at the first finished one; an empty list
        // never finishes.
        for (AnimationLifetime lifetime : lifetime()) {
            if (lifetime.isFinished(animation)) {
                return true;
            }
        }
        return false;
    }
}
