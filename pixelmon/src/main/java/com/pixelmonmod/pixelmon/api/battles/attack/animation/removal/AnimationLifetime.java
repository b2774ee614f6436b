/*
 * Decides when an active battle animation should end. The codec reads a registered lifetime type
 * name and then that type's fields, and looks up the registry lazily on first use.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.removal;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface AnimationLifetime {

    Codec<AnimationLifetime> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getAnimationLifetimeRegistry()
            .byNameCodec()
            .dispatch(AnimationLifetime::type, AnimationLifetimeType::codec));

    AnimationLifetimeType<?> type();

    boolean isFinished(ActiveBattleAnimation animation);
}
