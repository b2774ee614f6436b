package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Flame Wheel, Scald, ...: a frozen user thaws out to use the move (Frostbite also reads this
 * effect), and a frozen target hit by it thaws.
 */
public class Thaw extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.removeStatus(StatusType.Freeze, false)) {
            user.bc.sendToAll("pixelmon.status.breakice", user.getNickname());
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target != user && target.isAlive() && target.removeStatus(StatusType.Freeze, false)) {
            user.bc.sendToAll("pixelmon.status.breakice", target.getNickname());
        }
    }
}
