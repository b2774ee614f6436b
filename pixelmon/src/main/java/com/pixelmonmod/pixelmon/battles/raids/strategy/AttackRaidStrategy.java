/*
 * Routes the boss-attack hook to a required useAttacks call, which receives the same boss
 * participant and Pokémon wrapper.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public interface AttackRaidStrategy extends RaidStrategy {
    @Override
    default void onBossAttack(BattleParticipant boss, PixelmonWrapper userWrapper) {
        useAttacks(boss, userWrapper);
    }

    void useAttacks(BattleParticipant boss, PixelmonWrapper userWrapper);
}
