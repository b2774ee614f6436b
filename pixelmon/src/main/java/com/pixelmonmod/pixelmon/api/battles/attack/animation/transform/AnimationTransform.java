/*
 * Defines a per-tick placement rule for an attack animation. The codec reads a type name, looks it
 * up in the transform type registry and decodes the rest with that type's codec.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.transform;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface AnimationTransform {
    Codec<AnimationTransform> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getAnimationTransformRegistry().byNameCodec().dispatch(
            AnimationTransform::type,
            AnimationTransformType::codec
    ));

    AnimationTransformType<?> type();

    void tick(ActiveBattleAnimation animation);
}
