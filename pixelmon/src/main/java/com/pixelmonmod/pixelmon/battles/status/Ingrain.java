package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Ingrain: the user puts down roots; it regains a sixteenth of its maximum health each turn, cannot
 * switch out or be forced out, and is grounded.
 */
public class Ingrain extends StatusBase {

    public Ingrain() {
        super(StatusType.Ingrain);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.addStatus(new Ingrain(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.ingrain", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.hasFullHealth()) {
            pw.healEntityBy(pw.getPercentMaxHealth(100f / 16));
            pw.bc.sendToAll("pixelmon.status.ingrainheal", pw.getNickname());
        }
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper pw) {
        return true;
    }
}
