/*
 * Revives opponents of the boss: update checks each opponent with shouldRevive and calls revive
 * for those that qualify, and every turn end reruns the same check.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

public interface ReviveRaidStrategy extends RaidStrategy {

    @Override
    default void update(BattleParticipant boss) {
        for (BattleParticipant opponent : boss.getOpponents()) {
            if (shouldRevive(opponent))
                revive(opponent);
        }
    }

    @Override
    default void onTurnEnd(BattleParticipant boss) {
        update(boss);
    }

    boolean shouldRevive(BattleParticipant opponent);

    void revive(BattleParticipant opponent);

}
