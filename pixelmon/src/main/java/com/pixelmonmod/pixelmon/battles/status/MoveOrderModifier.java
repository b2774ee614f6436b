package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.SpeedComparator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The Pokémon moves first (After You, Quick Claw) or last (Quash) this turn, whatever its
 * priority and Speed.
 */
public class MoveOrderModifier extends StatusBase {

    public final boolean movesFirst;

    public MoveOrderModifier(boolean movesFirst) {
        super(StatusType.MoveOrderModifier);
        this.movesFirst = movesFirst;
    }

    /**
     * Whether the Pokémon under this status moves before the foe; when both are under one, the
     * one moving first goes first.
     */
    public boolean participantMovesFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        if (foe.getStatus(StatusType.MoveOrderModifier) instanceof MoveOrderModifier foeMod && foeMod.movesFirst == this.movesFirst) {
            return p.priority != foe.priority ? p.priority > foe.priority : new SpeedComparator().doesGoFirst(p, foe);
        }
        return this.movesFirst;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
