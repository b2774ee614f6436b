/*
 * Defines one step of a battle animation. An action is decoded by its type and started with play.
 * Its instance is then ticked and polled with isFinished, and finally passed to cleanUp to remove
 * anything it created. By default an action does nothing and ends once its instance's tick count
 * is above zero.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface BattleAnimationAction {

    /**
     * Dispatch codec: it looks up the action's type by registry name, then decodes the other
     * fields with that type's MapCodec. Because it is lazy, the registry is not read until the
     * codec is first used.
     */
    public static final Codec<BattleAnimationAction> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBattleAnimationActionTypeRegistry().byNameCodec().dispatch(BattleAnimationAction::type, BattleAnimationActionType::codec));

    MapCodec<? extends BattleAnimationAction> codec();

    BattleAnimationActionType<? extends BattleAnimationAction> type();

    default ActiveBattleAnimation play(final BattleAnimationContext context) {
        return new BattleAnimationInstance(this, context);
    }

    default void tick(final BattleAnimationInstance animation) {
    }

    default boolean isFinished(final BattleAnimationInstance animation) {
        return animation.ticks() > 0;
    }

    default void cleanUp(final BattleAnimationInstance animation) {
    }

}
