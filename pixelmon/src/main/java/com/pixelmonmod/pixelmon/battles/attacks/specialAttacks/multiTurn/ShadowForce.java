/*
 * Reuses MultiTurnCharge with its own charging message and the Vanish status. It then strips every
 * Protect status from the target on the striking call, or when the parent lets the move through at
 * once.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Protect;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.ArrayList;

/**
 * Shadow Force and Phantom Force: the user vanishes on the first turn and strikes on the next,
 * breaking through the target's protection.
 */
public class ShadowForce extends MultiTurnCharge {

    public ShadowForce() {
        super(new Value("pixelmon.effect.vanishedinstantly"), new Value("vanish"));
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The turn count is read before super runs, since the parent removes MultiTurn on the
        // striking turn.
        boolean strikes = getTurnCount(user) > 0;
        AttackResult result = super.applyEffectStart(user, target);
        if (strikes || result == AttackResult.proceed) {
            // The loop runs over a copy because removeStatus alters the target's statuses inside
            // it.
            for (StatusBase status : new ArrayList<>(target.getStatuses())) {
                if (status instanceof Protect) {
                    target.removeStatus(status, false);
                    user.bc.sendToAll("pixelmon.effect.brokeprotection", target.getNickname());
                }
            }
        }
        return result;
    }
}
