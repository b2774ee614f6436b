package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Electrify: the target's move this turn becomes Electric-type (PixelmonWrapper.useAttack); it
 * fails on a target that has already moved.
 */
public class Electrify extends StatusBase {

    public Electrify() {
        super(StatusType.Electrify);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasMoved() || !target.addStatus(new Electrify(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.electrify", target.getNickname());
    }

    /**
     * It lasts for the turn.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
