/*
 * Chooses which participant of a running animation an effect applies to, the user or the target,
 * by storing one accessor per constant and applying it to the animation.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.function.Function;

public enum AnimationTarget {
    USER(ActiveBattleAnimation::user),
    TARGET(ActiveBattleAnimation::target);

    /**
     * Decodes by exact constant name, so only "USER" or "TARGET" succeed; valueOf throws for any
     * other string, lower-case spellings included.
     */
    public static final Codec<AnimationTarget> CODEC = Codec.STRING.xmap(AnimationTarget::valueOf, Enum::name);

    private final Function<ActiveBattleAnimation, PixelmonWrapper> target;

    AnimationTarget(Function<ActiveBattleAnimation, PixelmonWrapper> target) {
        this.target = target;
    }

    public PixelmonWrapper target(ActiveBattleAnimation animation) {
        return this.target.apply(animation);
    }
}
