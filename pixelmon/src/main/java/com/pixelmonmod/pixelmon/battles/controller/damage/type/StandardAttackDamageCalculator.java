/*
 * Rolls a per-attack multiplier from the user's battle randomness, unless the battle is simulating
 * or forcing chance.
 */
package com.pixelmonmod.pixelmon.battles.controller.damage.type;

import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class StandardAttackDamageCalculator implements AttackDamageCalculator {

    public static final StandardAttackDamageCalculator INSTANCE = new StandardAttackDamageCalculator();

    @Override
    public double getRandomDamageModifier(PixelmonWrapper userWrapper) {
        // A draw of 92 becomes 0.92; dividing by 100.0 keeps the fraction.
        double dmgRand = userWrapper.getBattleController().randomness().raw().nextInt(85, 100) / 100.0;

        // The roll is taken before this check, so randomness advances even when overridden.
        if (userWrapper.bc.simulateMode() || userWrapper.getBattleController().shouldForceChance()) {
            dmgRand = 1;
        }

        return dmgRand;
    }
}
