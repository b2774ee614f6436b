/*
 * Always returns 0.85, the lowest value standard can draw (85 / 100). The wrapper is ignored
 * entirely.
 */
package com.pixelmonmod.pixelmon.battles.controller.damage.type;

import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MinimumAttackDamageCalculator implements AttackDamageCalculator {

    public static final MinimumAttackDamageCalculator INSTANCE = new MinimumAttackDamageCalculator();

    @Override
    public double getRandomDamageModifier(PixelmonWrapper userWrapper) {
        return 0.85;
    }
}
