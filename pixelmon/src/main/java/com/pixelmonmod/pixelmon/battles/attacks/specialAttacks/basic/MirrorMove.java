package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Mirror Move: the user uses the last move the target used, at the target; it fails when the target
 * has used none.
 */
public class MirrorMove extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        if (target == user || last == null || last.getActualMove().hasEffect(MirrorMove.class)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.useTempAttack(new Attack(last.getActualMove()), List.of(target), false);
        return AttackResult.succeeded;
    }
}
