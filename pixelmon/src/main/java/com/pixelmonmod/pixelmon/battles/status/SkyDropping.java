package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The user of Sky Drop carrying its target in the air until it drops it on the next turn.
 */
public class SkyDropping extends SkyDropBase {

    public final PixelmonWrapper target;

    public SkyDropping(PixelmonWrapper target) {
        super(StatusType.SkyDropping);
        this.target = target;
    }

    /**
     * The carry ends with the move's lock (or when the user can no longer act); the target lands.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.hasStatus(StatusType.MultiTurn) || !pw.isAlive()) {
            pw.removeStatus(this, false);
            this.target.removeStatus(StatusType.SkyDropped, false);
        }
    }
}
