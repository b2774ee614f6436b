/*
 * Registry entry for animation lifetimes. Each entry wraps the map codec that
 * AnimationLifetime.CODEC dispatches to, and the duration, effect-removed and any-of types are
 * kept here as constants.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.removal;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.type.AnyOfAnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.type.DurationAnimationLifetime;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.removal.type.EffectRemovedAnimationLifetime;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record AnimationLifetimeType<T extends AnimationLifetime>(MapCodec<T> codec) {

    public static final ResourceKey<Registry<AnimationLifetimeType<?>>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/attack_animation_lifetime"));

    /**
     * These constants are typed to their concrete lifetime classes, unlike the wildcard constants
     * in AttackAnimationTypes, so callers get the exact codec type without a cast.
     */
    public static final AnimationLifetimeType<DurationAnimationLifetime> DURATION =
            new AnimationLifetimeType<>(DurationAnimationLifetime.CODEC);
    public static final AnimationLifetimeType<EffectRemovedAnimationLifetime> EFFECT_REMOVED =
            new AnimationLifetimeType<>(EffectRemovedAnimationLifetime.CODEC);
    public static final AnimationLifetimeType<AnyOfAnimationLifetime> ANY_OF =
            new AnimationLifetimeType<>(AnyOfAnimationLifetime.CODEC);

}
