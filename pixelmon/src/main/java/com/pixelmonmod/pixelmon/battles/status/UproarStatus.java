package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * An uproar by the Pokémon: while it lasts no Pokémon on the field can fall asleep (see
 * Sleep.isImmune). It ends with the user's lock into Uproar.
 */
public class UproarStatus extends StatusBase {

    public UproarStatus() {
        super(StatusType.Uproar);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.hasStatus(StatusType.MultiTurn)) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.uproarend", pw.getNickname());
        }
    }
}
