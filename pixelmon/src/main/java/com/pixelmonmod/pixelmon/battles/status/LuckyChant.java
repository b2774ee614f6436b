/*
 * A side-wide status. Each instance counts down five turns and, on reaching zero, removes itself
 * from the whole team.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Lucky Chant: for five turns no critical hit lands on the user's side (see BattleStats.rollCrit).
 */
public class LuckyChant extends StatusBase {

    private int effectTurns = 5;

    public LuckyChant() {
        super(StatusType.LuckyChant);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails, and marks the move as failed, when the team status cannot be added.
        if (!user.addTeamStatus(new LuckyChant(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.luckychant", user.getParticipant().getDisplayName());
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Five calls take the count 5, 4, 3, 2, 1 to 0, so it ends on the fifth.
        if (--this.effectTurns <= 0) {
            // Removed from the team by type, not by instance.
            pw.removeTeamStatus(this.type);
            pw.bc.sendToAll("pixelmon.status.luckychantend", pw.getParticipant().getDisplayName());
        }
    }
}
