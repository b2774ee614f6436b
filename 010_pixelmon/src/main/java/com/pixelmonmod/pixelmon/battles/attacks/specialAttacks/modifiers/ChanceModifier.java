/*
 * Holds a percentage chance, taken from the first constructor argument, and rolls it once per
 * call.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

import java.util.Random;

public class ChanceModifier extends ModifierBase {
    public ChanceModifier(int... values) {
        super(ModifierType.Chance);
        value = values[0];
    }

    public boolean RollChance() {
        // nextInt(100) yields 0 to 99, so a value of 30 passes on 30 of the 100 outcomes.
        if ((new Random()).nextInt(100) < value)
            return true;

        return false;
    }
}
