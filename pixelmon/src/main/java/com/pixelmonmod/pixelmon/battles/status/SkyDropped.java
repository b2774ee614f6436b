package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The target of Sky Drop, carried in the air: it cannot act until it is dropped.
 */
public class SkyDropped extends SkyDropBase {

    public final PixelmonWrapper user;

    public SkyDropped(PixelmonWrapper user) {
        super(StatusType.SkyDropped);
        this.user = user;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper pokemon, Attack attack) {
        return false;
    }

    /**
     * Lands when the carrier is no longer holding it.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!this.user.hasStatus(StatusType.SkyDropping) || !this.user.isAlive()) {
            pw.removeStatus(this, false);
        }
    }
}
