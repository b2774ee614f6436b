package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Explosion, Self-Destruct, Misty Explosion: the user faints once the move has been used, hit or
 * miss, unless the move failed (Damp).
 */
public class Suicide extends SpecialAttackBase {

    /**
     * The user's faint comes before the targets' in the faint order: its side loses when both
     * sides are out.
     */
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        user.bc.reserveFaintOrder(user, user, DamageTypeEnum.SELF);
        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (user.isAlive() && user.attack.moveResults.getAttackResult() != AttackResult.failed) {
            user.setHealth(0);
        }
    }
}
