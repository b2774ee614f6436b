package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Mirror Move: the user uses the last move the target used on it. It fails when the target has
 * used no move on the user, or its last move was a Z-Move, Mirror Move or Struggle.
 */
public class MirrorMove extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        if (last == null || last.isZ || last.isAttack(AttackRegistry.MIRROR_MOVE, AttackRegistry.STRUGGLE)
                || target.lastTargets == null || !target.lastTargets.contains(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.useTempAttack(new Attack(last.getActualMove()), List.of(target), false);
        return AttackResult.succeeded;
    }
}
