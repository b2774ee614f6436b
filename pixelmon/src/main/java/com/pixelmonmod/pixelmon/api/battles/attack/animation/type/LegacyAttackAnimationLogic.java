/*
 * Adapts an animation from the legacy attack animation API to the newer logic interface. play
 * creates an instance of the legacy animation for the user, target and attack, and stores it in
 * the new animation's context. Each tick reads it back, advances it by the current tick count and
 * stores the returned flag as the finished state that isFinished reads. The two APIs share the
 * class name AttackAnimation, so the newer one is written with its full package name.
 */
package com.pixelmonmod.pixelmon.api.battles.attack.animation.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationType;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimationTypes;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The component holds the legacy animation definition, and each play call creates a fresh instance
 * of it.
 */
public record LegacyAttackAnimationLogic(AttackAnimation legacyAnimation) implements AttackAnimationLogic
{
    public static final MapCodec<LegacyAttackAnimationLogic> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            AttackAnimation.CODEC.fieldOf("legacy_animation").forGetter(o -> o.legacyAnimation)
    ).apply(instance, LegacyAttackAnimationLogic::new));

    @Override
    public MapCodec<? extends AttackAnimationLogic> codec()
    {
        return CODEC;
    }

    @Override
    public AttackAnimationType<? extends AttackAnimationLogic> type()
    {
        return AttackAnimationTypes.LEGACY;
    }

    @Override
    public com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation play(BattleController controller, PixelmonWrapper user, PixelmonWrapper target,
                                                                                     Attack attack)
    {
        com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation animation = new com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation(
                this, controller, user, target, attack
        );
        // The instance lives only in this animation's context, so separate plays of the same logic
        // keep separate legacy state.
        animation.set(ContextKeys.LEGACY_ATTACK_ANIMATION, legacyAnimation.instantiate(user, target, attack));
        return animation;
    }

    @Override
    public void tick(com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation animation)
    {
        AttackAnimation legacy = animation.get(ContextKeys.LEGACY_ATTACK_ANIMATION);
        // Ticking is only valid after play has put the legacy instance into the context; otherwise
        // it fails at once.
        if (legacy == null)
        {
            throw new IllegalStateException("Legacy attack animation logic ticked without a legacy animation present in the context");
        }
        // Whatever tickAnimation returns for this tick count becomes the finished flag, replacing
        // the value from the previous tick.
        animation.set(ContextKeys.LEGACY_ATTACK_ANIMATION_FINISHED, legacy.tickAnimation(animation.ticks()));
    }

    @Override
    public boolean isFinished(com.pixelmonmod.pixelmon.api.battles.attack.animation.AttackAnimation animation)
    {
        // Defaults to false, so the animation is not finished before its first tick.
        return animation.getOrDefault(ContextKeys.LEGACY_ATTACK_ANIMATION_FINISHED, false);
    }
}
