package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Pursuit: the Pokémon will strike a foe switching out before it leaves, with doubled power.
 */
public class InPursuit extends StatusBase {

    public InPursuit() {
        super(StatusType.InPursuit);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
