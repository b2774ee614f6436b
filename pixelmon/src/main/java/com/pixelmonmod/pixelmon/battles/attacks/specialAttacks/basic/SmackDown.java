package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SmackedDown;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Smack Down: an airborne target (Flying type, Levitate, Magnet Rise, Telekinesis) is knocked to the
 * ground; a substitute or a Sky Drop keeps it up.
 */
public class SmackDown extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasSubstituteBlockingAttacker(user) || target.hasStatus(StatusType.SkyDropped, StatusType.SkyDropping, StatusType.SmackedDown)) {
            return AttackResult.proceed;
        }
        // A target up in the air with Fly or Bounce is knocked out of it, its move cut short.
        if (target.removeStatus(StatusType.Flying, false)) {
            target.removeStatus(StatusType.MultiTurn, false);
            user.bc.sendToAll("pixelmon.effect.smackdown", target.getNickname());
        }
        boolean lifted = target.removeStatus(StatusType.MagnetRise, false) | target.removeStatus(StatusType.Telekinesis, false);
        if (lifted || target.isAirborne()) {
            target.addStatus(new SmackedDown(), user);
            user.bc.sendToAll("pixelmon.effect.smackdown", target.getNickname());
        }
        return AttackResult.proceed;
    }
}
