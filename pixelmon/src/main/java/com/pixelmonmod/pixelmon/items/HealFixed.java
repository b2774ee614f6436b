/*
 * Heals a flat amount through IHealHP, capped at the Pokemon's maximum health.
 */
package com.pixelmonmod.pixelmon.items;

/**
 * Restores a fixed amount of health.
 */
public class HealFixed implements IHealHP {
    public final int amount;

    public HealFixed(int amount) {
        this.amount = amount;
    }

    @Override
    public int getHealAmount(int maxHealth) {
        // For example, an amount of 50 with maximum health 30 gives 30.
        return Math.min(this.amount, maxHealth);
    }
}
