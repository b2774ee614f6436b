package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.items.IHealHP;

/**
 * Revives a fainted Pokemon with part of its health.
 */
public class MedicineRevive {
    public final IHealHP heal;

    public MedicineRevive(IHealHP heal) {
        this.heal = heal;
    }

    public int getHealAmount(int maxHealth) {
        return this.heal.getHealAmount(maxHealth);
    }
}
