package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The Pokémon is locked into its move for more turns (a charging move's second turn, a rampage
 * like Outrage); it stops switching until the count runs out.
 */
public class MultiTurn extends StatusBase {

    public int numTurns;

    public MultiTurn() {
        this(1);
    }

    public MultiTurn(int numTurns) {
        super(StatusType.MultiTurn);
        this.numTurns = numTurns;
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    /**
     * One turn of the lock is used up; when none is left the status ends.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.numTurns <= 0) {
            pw.removeStatus(this, false);
        }
    }
}
