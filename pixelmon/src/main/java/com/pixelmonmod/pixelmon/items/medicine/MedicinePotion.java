/*
 * Wraps an IHealHP and asks it for the amount healed, given the Pokémon's maximum health.
 */
package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.items.IHealHP;

/**
 * The healing part of a potion.
 */
public class MedicinePotion {
    public final IHealHP heal;

    public MedicinePotion(IHealHP heal) {
        this.heal = heal;
    }

    public int getHealAmount(int maxHealth) {
        return this.heal.getHealAmount(maxHealth);
    }
}
