package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * After Roost, until the end of the turn: the Pokémon has no Flying type (a pure Flying type is
 * Normal meanwhile, see PixelmonWrapper.getTypes), unless it is Terastallized.
 */
public class Roosting extends StatusBase {

    public Roosting() {
        super(StatusType.Roosting);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
