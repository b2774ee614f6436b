/*
 * Ends an attack animation when a chosen battle participant no longer has a given status. The
 * target is resolved against the running animation on every check, so the condition follows
 * whoever the target points at. The codec requires both the status and the target field.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AnimationTarget;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.AnimationLifetimeType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public record EffectRemovedAnimationLifetime(StatusType status, AnimationTarget target) implements AnimationLifetime {

    public static final MapCodec<EffectRemovedAnimationLifetime> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    StatusType.CODEC.fieldOf("status").forGetter(o -> o.status),
                    AnimationTarget.CODEC.fieldOf("target").forGetter(o -> o.target)
            ).apply(instance, EffectRemovedAnimationLifetime::new)
    );

    @Override
    public AnimationLifetimeType<?> type() {
        return AnimationLifetimeType.EFFECT_REMOVED;
    }

    @Override
    public boolean isFinished(ActiveBattleAnimation animation) {
        PixelmonWrapper user = target.target(animation);
        // A target that resolves to null also counts as finished, so the animation ends rather
        // than lingering when there is no participant to inspect.
        if (user == null || !user.hasStatus(this.status)) {
            return true;
        }
        return false;
    }
}
