package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Rest: the user sleeps for two turns, its primary status cured and its HP fully restored. It fails
 * at full health, when the user is already asleep or cannot fall asleep.
 */
public class Rest extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Sleep sleep = new Sleep(2);
        if (user.hasFullHealth() || user.hasStatus(StatusType.Sleep) || sleep.isImmune(user)
                || !user.getBattleAbility().allowsStatus(StatusType.Sleep, user, user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.removePrimaryStatus(false);
        if (!user.addStatus(sleep, user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.healEntityBy(user.getHealthDeficit());
        user.bc.sendToAll("pixelmon.effect.rest", user.getNickname());
        return AttackResult.succeeded;
    }
}
