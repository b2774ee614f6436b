/*
 * Builds on DamageReflect with the factor 2.0, and its category check passes only category 0.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

public class Counter extends DamageReflect {

    public Counter() {
        super(2.0F);
    }

    @Override
    public boolean isCorrectCategory(int category)
    {
        return category == 0;
    }

}
