package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Roosting;

/**
 * Roost: the user regains half its maximum HP and lands, losing its Flying type until the end of
 * the turn. It fails at full health.
 */
public class Roost extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasFullHealth()) {
            user.bc.sendToAll("pixelmon.effect.healfailed", user.getNickname());
            return AttackResult.failed;
        }
        user.healByPercent(50);
        user.bc.sendToAll("pixelmon.effect.roost", user.getNickname());
        user.addStatus(new Roosting(), user);
        return AttackResult.succeeded;
    }
}
