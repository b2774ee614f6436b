package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Snatch: until the end of the turn, the next move that another Pokémon uses on itself or its side
 * and that can be snatched (a screen, a stat raise) is used by the snatcher instead (see
 * PixelmonWrapper.useAttack).
 */
public class Snatch extends StatusBase {

    public Snatch() {
        super(StatusType.Snatch);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.Snatch) || !user.addStatus(new Snatch(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.snatch", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
