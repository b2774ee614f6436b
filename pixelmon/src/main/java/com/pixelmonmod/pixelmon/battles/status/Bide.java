package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A Pokémon biding its time: it keeps its health at the start, so that the damage taken since can
 * be returned double, and counts the turns spent storing energy.
 */
public class Bide extends StatusBase {

    public final int startHealth;
    public int turnsStored;

    public Bide(PixelmonWrapper user) {
        super(StatusType.Bide);
        this.startHealth = user.getHealth();
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    /**
     * The damage taken since the Pokémon started biding.
     */
    public int getDamageTaken(PixelmonWrapper user) {
        return Math.max(0, this.startHealth - user.getHealth());
    }
}
