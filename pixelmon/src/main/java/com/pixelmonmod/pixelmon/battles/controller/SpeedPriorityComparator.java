/*
 * Extends the speed ordering with turn-order rules checked in a fixed sequence. Whether a
 * participant has already moved is checked first, then move-order modifier statuses, then move
 * priority. Only after those does it fall back to the Speed and Trick Room comparison.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MoveOrderModifier;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class SpeedPriorityComparator extends SpeedComparator {
    @Override
    public boolean doesGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        if(p.hasMoved() != foe.hasMoved())
            return p.hasMoved();
        if (p.hasStatus(StatusType.MoveOrderModifier) || foe.hasStatus(StatusType.MoveOrderModifier)) {
            return this.doesModifiedOrderGoFirst(p, foe);
        }
        // Example: priority 1 against 0 puts p first whatever the Speed stats are.
        if(p.priority != foe.priority)
            return p.priority > foe.priority;
        return super.doesGoFirst(p, foe);
    }

    protected boolean doesModifiedOrderGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        // p's own modifier wins if p has one. If only foe has one, p goes first exactly when foe's
        // modifier does not move its holder first.
        if (p.getStatus(StatusType.MoveOrderModifier) instanceof MoveOrderModifier pMod) {
            return pMod.participantMovesFirst(p, foe);
        } else if (foe.getStatus(StatusType.MoveOrderModifier) instanceof MoveOrderModifier foeMod) {
            return !foeMod.movesFirst;
        }
        // Reached when a MoveOrderModifier status is reported but neither status object is a
        // MoveOrderModifier instance.
        return super.doesGoFirst(p, foe);
    }
}
