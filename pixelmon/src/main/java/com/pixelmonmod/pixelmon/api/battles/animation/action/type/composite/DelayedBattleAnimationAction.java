/*
 * Wraps one nested action so that it runs behind a tick delay. The codec reads an integer
 * tick_delay and a nested action through the general action codec, so any action type can be
 * delayed, including another delayed action. Playing it plays the nested action at once and passes
 * that result, together with the delay, to DelayedActiveBattleAnimation.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.composite;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.DelayedActiveBattleAnimation;

/**
 * Executes another action after waiting for a fixed number of ticks.
 *
 * @param tickDelay delay before the nested action starts
 * @param action nested action
 */
public record DelayedBattleAnimationAction(
        int tickDelay,
        BattleAnimationAction action
) implements BattleAnimationAction {

    /**
     * Both fields are required. tick_delay accepts any int; nothing here checks its range, so zero
     * or negative values reach the runtime wrapper unchanged.
     */
    public static final MapCodec<DelayedBattleAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("tick_delay").forGetter(DelayedBattleAnimationAction::tickDelay),
            BattleAnimationAction.CODEC.fieldOf("action").forGetter(DelayedBattleAnimationAction::action)
    ).apply(instance, DelayedBattleAnimationAction::new));

    /** {@inheritDoc} */
    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    /** {@inheritDoc} */
    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.DELAYED;
    }

    /** {@inheritDoc} */
    @Override
    public ActiveBattleAnimation play(BattleAnimationContext context) {
        // The nested action's play runs now, against the same context, so any work it does inside
        // play happens immediately; only its returned active animation is wrapped with the delay.
        return new DelayedActiveBattleAnimation(tickDelay, action.play(context));
    }
}
