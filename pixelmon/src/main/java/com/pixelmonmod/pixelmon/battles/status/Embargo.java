/*
 * Puts a five-tick status on a target that does not have one, then counts it down at each
 * end-of-turn call and removes it with a message.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Embargo: for five turns the target's held item has no effect and it cannot use items.
 */
public class Embargo extends StatusBase {

    private int turns = 5;

    public Embargo() {
        super(StatusType.Embargo);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target already has it or the add is refused.
        if (target.hasStatus(StatusType.Embargo) || !target.addStatus(new Embargo(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.embargo", target.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement: from 5 the status goes on the fifth call.
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.embargoend", pw.getNickname());
        }
    }
}
