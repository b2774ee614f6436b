package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.FutureSightStatus;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Future Sight and Doom Desire: the move does not strike now but two turns later; it fails while
 * one is already foreseen on the target's side.
 */
public class FutureSight extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.FutureSight) || !target.addTeamStatus(new FutureSightStatus(user, user.attack), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.bc.sendToAll("pixelmon.effect.foresaw", user.getNickname());
        return AttackResult.succeeded;
    }
}
