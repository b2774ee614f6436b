/*
 * Calls applyBattleAI once when the raid starts, so implementers supply only how the boss's AI is
 * set up.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

public interface BattleAIRaidStrategy extends RaidStrategy {
    @Override
    default void onRaidStart(BattleParticipant boss) {
        this.applyBattleAI(boss);
    }

    void applyBattleAI(BattleParticipant boss);
}
