package com.pixelmonmod.pixelmon.items;

/**
 * How much health a medicine restores.
 */
public interface IHealHP {

    /**
     * The health restored to a Pokemon with the given maximum health.
     */
    int getHealAmount(int maxHealth);
}
