/*
 * Wraps another attack animation logic so that it plays after a fixed tick delay. play starts the
 * wrapped logic and marks the animation it returns as delayed. tick and cleanUp pass straight
 * through to the wrapped logic. The animation counts as finished only when its tick count is past
 * the delay and the wrapped logic also reports it finished.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationTypes;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public record DelayedAttackAnimationLogic(int tickDelay, AttackAnimationLogic animation) implements AttackAnimationLogic
{
    /**
     * The "animation" field is decoded with the general direct codec, so any logic type can be
     * nested here, including another delayed one.
     */
    public static final MapCodec<DelayedAttackAnimationLogic> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("tick_delay").forGetter(o -> o.tickDelay),
            AttackAnimationLogic.DIRECT_CODEC.fieldOf("animation").forGetter(o -> o.animation)
    ).apply(instance, DelayedAttackAnimationLogic::new));

    @Override
    public MapCodec<? extends AttackAnimationLogic> codec()
    {
        return CODEC;
    }

    @Override
    public AttackAnimationType<? extends AttackAnimationLogic> type()
    {
        return AttackAnimationTypes.DELAYED;
    }

    @Override
    public AttackAnimation play(BattleController controller, PixelmonWrapper user, PixelmonWrapper target, Attack attack)
    {
        // The wrapped logic builds the animation object, so its context entries are the ones later
        // ticks and clean-up act on.
        AttackAnimation animation = this.animation.play(controller, user, target, attack);
        animation.delay(tickDelay);
        return animation;
    }

    @Override
    public void tick(AttackAnimation animation)
    {
        this.animation.tick(animation);
    }

    @Override
    public boolean isFinished(AttackAnimation animation)
    {
        // Both conditions must hold: with a tick_delay of 10, an inner animation that ends early
        // still runs until ticks() reaches 11.
        return animation.ticks() > tickDelay && this.animation.isFinished(animation);
    }

    @Override
    public void cleanUp(AttackAnimation animation)
    {
        this.animation.cleanUp(animation);
    }
}
