/*
 * On each boss turn, every opponent for which canCheer is true rolls for a cheer: cheer is called
 * on success and cheerFailed otherwise. Opponents that cannot cheer are skipped without a roll.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

public interface CheerRaidStrategy extends RaidStrategy {
    @Override
    default boolean onTakeTurn(BattleParticipant boss) {
        for (BattleParticipant participant : boss.getOpponents()) {
            if (this.canCheer(participant)) {
                if (this.rollCheerSuccess(participant)) {
                    this.cheer(boss, participant);
                } else {
                    this.cheerFailed(participant);
                }
            }
        }

        // Returns false after the loop whatever the cheers did.
        return false;
    }

    boolean canCheer(BattleParticipant participant);
    boolean rollCheerSuccess(BattleParticipant participant);
    void cheer(BattleParticipant boss, BattleParticipant participant);
    void cheerFailed(BattleParticipant participant);
}
