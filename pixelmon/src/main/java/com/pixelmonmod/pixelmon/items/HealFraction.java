package com.pixelmonmod.pixelmon.items;

/**
 * Restores a fraction of a Pokemon's maximum health.
 */
public class HealFraction implements IHealHP {
    public final float fraction;

    public HealFraction(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public int getHealAmount(int maxHealth) {
        return Math.max(1, (int) (maxHealth * this.fraction));
    }
}
