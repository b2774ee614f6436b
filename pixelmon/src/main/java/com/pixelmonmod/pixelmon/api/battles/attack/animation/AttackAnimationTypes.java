package com.pixelmonmod.pixelmon.api.battles.attack.animation;

import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.DelayedAttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.LegacyAttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.ModelledAttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.MovementAttackAnimationLogic;

/**
 * Holds one AttackAnimationType for each of the four imported logic classes, delayed, modelled,
 * movement and legacy, each wrapping that class's CODEC.
 */
public class AttackAnimationTypes {

    public static final AttackAnimationType<?> DELAYED = new AttackAnimationType<>(DelayedAttackAnimationLogic.CODEC);
    public static final AttackAnimationType<?> MODELLED = new AttackAnimationType<>(ModelledAttackAnimationLogic.CODEC);
    public static final AttackAnimationType<?> MOVEMENT = new AttackAnimationType<>(MovementAttackAnimationLogic.CODEC);
    /**
     * The legacy fallback also relies on a type: AttackAnimationLogic.CODEC encodes a wrapped
     * legacy animation through registry dispatch, which needs the wrapper's type() to resolve to a
     * registered entry.
     */
    public static final AttackAnimationType<?> LEGACY = new AttackAnimationType<>(LegacyAttackAnimationLogic.CODEC);

}
