/*
 * Always returns 1.0, the same multiplier that standard forces when simulating or forcing chance,
 * so damage is never scaled down.
 */
package com.pixelmonmod.pixelmon.battles.controller.damage.type;

import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MaximumAttackDamageCalculator implements AttackDamageCalculator {

    public static final MaximumAttackDamageCalculator INSTANCE = new MaximumAttackDamageCalculator();

    @Override
    public double getRandomDamageModifier(PixelmonWrapper userWrapper) {
        return 1.0;
    }
}
