/*
 * Pairs each kind of animation transform with the map codec that decodes it, so
 * AnimationTransform.CODEC can dispatch on a registered type to rebuild the matching record from
 * data. The constants here hold one type per transform record. Each record's type() returns its
 * constant, which is how encoding finds the codec again.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type.AnchorAnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type.AttachedAnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type.BetweenAnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type.MoveBetweenAnimationTransform;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.transform.type.OrbitAnimationTransform;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record AnimationTransformType<T extends AnimationTransform>(MapCodec<T> codec) {
    /**
     * Key of the registry that AnimationTransform.CODEC reads type names from; a constant resolves
     * by name only once it is registered under this key.
     */
    public static final ResourceKey<Registry<AnimationTransformType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/attack_animation_transform"));

    // Anchor - keeps an animation pinned to a specific target
    public static final AnimationTransformType<AnchorAnimationTransform> ANCHOR
            = new AnimationTransformType<>(AnchorAnimationTransform.CODEC);

    public static final AnimationTransformType<MoveBetweenAnimationTransform> MOVE_BETWEEN
            = new AnimationTransformType<>(MoveBetweenAnimationTransform.CODEC);

    public static final AnimationTransformType<OrbitAnimationTransform> ORBIT
            = new AnimationTransformType<>(OrbitAnimationTransform.CODEC);

    public static final AnimationTransformType<AttachedAnimationTransform> ATTACHED
            = new AnimationTransformType<>(AttachedAnimationTransform.CODEC);

    /**
     * BETWEEN is the type whose records stretch, turn and scale the entity along a line between
     * two positions.
     */
    public static final AnimationTransformType<BetweenAnimationTransform> BETWEEN =
            new AnimationTransformType<>(BetweenAnimationTransform.CODEC);
}
