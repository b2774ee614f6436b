/*
 * Gives a battle access to its damage calculator and randomness, plus a context flag that forces
 * chance-based effects, with each default reading or writing through the inherited context store.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomness;

public interface BattleRandomContext extends BattleStateView {

    AttackDamageCalculator getAttackDamageCalculator();

    void setAttackDamageCalculator(AttackDamageCalculator calculator);

    BattleRandomness randomness();

    void setRandomness(BattleRandomness randomness);

    default void setRandom(BattleRandomSource random) {
        // Swaps in the result of copying the current randomness with this context and the new
        // source.
        setRandomness(randomness().copy(this, random));
    }

    default void forceChance() {
        forceChance(true);
    }

    default void forceChance(boolean force) {
        set(ContextKeys.FORCE_CHANCE, force);
    }

    default boolean shouldForceChance() {
        // An absent key reads as false, so chance is forced only after forceChance has set it.
        return getOrDefault(ContextKeys.FORCE_CHANCE, false);
    }
}
