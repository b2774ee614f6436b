/*
 * Always returns 0.925, the midpoint between the 0.85 floor and the 1.0 ceiling used by the other
 * calculators. The wrapper is ignored.
 */
package com.pixelmonmod.pixelmon.battles.controller.damage.type;

import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class AverageAttackDamageCalculator implements AttackDamageCalculator {

    public static final AverageAttackDamageCalculator INSTANCE = new AverageAttackDamageCalculator();

    @Override
    public double getRandomDamageModifier(PixelmonWrapper userWrapper) {
        return 0.925;
    }
}
