package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;

/**
 * What the older battle AI asks of a battle: whether it is running a trial of a move (simulate
 * mode, in which nothing is shown or sent and stat changes are undone) and the battle's random
 * source.
 */
public interface LegacyBattleAISupport extends BattleRandomContext {

    boolean simulateMode();

    void simulateMode(boolean simulateMode);

    /**
     * Whether only the stats are being tried out (stat changes are made, then undone).
     */
    boolean simulateStats();

    void simulateStats(boolean simulateStats);

    default BattleRandomSource random() {
        return randomness().raw();
    }
}
