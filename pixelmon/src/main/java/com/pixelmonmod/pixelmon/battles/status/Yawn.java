/*
 * Marks a target drowsy, then after two repeated-effect calls removes the mark and puts it to
 * sleep.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Yawn: the target falls asleep at the end of the next turn unless it leaves the field.
 */
public class Yawn extends StatusBase {

    private int turns = 2;

    public Yawn() {
        super(StatusType.Yawn);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails on a target that already has a non-volatile status, or on one that refuses the new
        // Yawn.
        if (target.hasNonVolatileStatus() || !target.addStatus(new Yawn(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.madedrowsy", target.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Counts down from 2: the first call leaves 1, and the second reaches 0 and brings sleep.
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
            Sleep.sleep(pw, pw, null, true);
        }
    }
}
