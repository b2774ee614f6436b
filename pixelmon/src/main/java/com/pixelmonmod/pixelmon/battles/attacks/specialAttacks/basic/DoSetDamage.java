/*
 * Gives a move fixed damage taken from its first configured value, or half the target's health
 * when that value is zero.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DoSetDamage extends SpecialAttackBase {
    int damage;
    public DoSetDamage(Value... values) {
        // At least one value must be given, or indexing throws.
        this.damage = values[0].value;
    }

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.damage != 0) {
            return this.damage;
        } else {
            // Zero falls back to half the target's health, rounded down but never below 1; e.g. 7
            // gives 3 and 1 gives 1.
            return Math.max(target.getHealth(true) / 2, 1);
        }
    }
}
