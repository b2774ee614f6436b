package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A healing move (Roost builds on it): the user regains the given percent of its maximum HP; it
 * fails at full health.
 */
public class Recover extends SpecialAttackBase {

    public int percent;

    public Recover(Value... values) {
        this.percent = values[0].value;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasFullHealth()) {
            user.bc.sendToAll("pixelmon.effect.healfailed", user.getNickname());
            return AttackResult.failed;
        }
        user.healByPercent(this.percent);
        user.bc.sendToAll("pixelmon.effect.regainedenergy", user.getNickname());
        return AttackResult.succeeded;
    }
}
