/*
 * Defines how the random damage multiplier is chosen and exposes four shared singletons. Standard
 * rolls a new value per call, while minimum, average and maximum each return one fixed value.
 */
package com.pixelmonmod.pixelmon.battles.controller.damage;

import com.pixelmonmod.pixelmon.battles.controller.damage.type.AverageAttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.damage.type.MaximumAttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.damage.type.MinimumAttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.damage.type.StandardAttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public interface AttackDamageCalculator {

    /**
     * The shown implementations return values from 0.85 to 1.0. Only standard reads the user's
     * battle for randomness and simulation flags; the fixed ones ignore the wrapper.
     */
    double getRandomDamageModifier(PixelmonWrapper userWrapper);

    static AttackDamageCalculator standard() {
        return StandardAttackDamageCalculator.INSTANCE;
    }

    static AttackDamageCalculator minimum() {
        return MinimumAttackDamageCalculator.INSTANCE;
    }

    static AttackDamageCalculator average() {
        return AverageAttackDamageCalculator.INSTANCE;
    }

    static AttackDamageCalculator maximum() {
        return MaximumAttackDamageCalculator.INSTANCE;
    }
}
