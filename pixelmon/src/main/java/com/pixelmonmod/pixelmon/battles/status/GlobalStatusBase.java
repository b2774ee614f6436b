package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A status on the whole field (weather, terrain, Trick Room, ...).
 */
public abstract class GlobalStatusBase extends StatusBase {

    protected GlobalStatusBase(StatusType type) {
        super(type);
    }

    /**
     * Runs once at the end of each turn for the field.
     */
    public void applyRepeatedEffect(GlobalStatusController global) {
    }

    /**
     * The field status a Pokémon may be under (the end-of-turn hook for one Pokémon is not used
     * for field statuses).
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
    }
}
