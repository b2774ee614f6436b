package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Lucky Chant: for five turns no move lands a critical hit on the user's side.
 */
public class LuckyChant extends StatusBase {

    private int turns = 5;

    public LuckyChant() {
        super(StatusType.LuckyChant);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.addTeamStatus(new LuckyChant(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.luckychant", user.getParticipant().getDisplayName());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeTeamStatus(this.type);
            pw.bc.sendToAll("pixelmon.status.luckychantend", pw.getParticipant().getDisplayName());
        }
    }
}
