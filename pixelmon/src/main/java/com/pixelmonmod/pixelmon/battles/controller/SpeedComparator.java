/*
 * Decides which of two battle participants acts first. An active Trick Room global status decides
 * if one is present. Otherwise the higher modified Speed acts first, and an exact tie goes to the
 * battle's random roll.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.TrickRoom;

import java.util.Comparator;

public class SpeedComparator implements Comparator<PixelmonWrapper> {
    @Override
    public int compare(PixelmonWrapper pw1, PixelmonWrapper pw2) {
        // Never returns 0, so two participants with equal standing are still put in a strict
        // order; -1 places pw1 first.
        return this.doesGoFirst(pw1, pw2) ? -1 : 1;
    }

    public boolean doesGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        try {
            for(int i = 0; i < p.bc.globalStatusController().getGlobalStatusSize(); ++i) {
                if (p.bc.globalStatusController().getGlobalStatus(i) instanceof TrickRoom) {
                    // The first TrickRoom found in the global status list decides the order
                    // outright; any later entries are not checked.
                    return ((TrickRoom)p.bc.globalStatusController().getGlobalStatus(i)).participantMovesFirst(p, foe);
                }
            }
        } catch (Exception e) {
            // A failure inside the Trick Room check is logged and the method falls through to the
            // plain Speed comparison instead of aborting the ordering.
            p.bc.battleLog().onCrash(e, "Caught error in participantMovesFirst, cause in doesGoFirst().");
        }
        // Example: Speed 100 against 80 returns true, and 80 against 100 returns false. At 90
        // against 90 the result comes from rollUserWinsSpeedTie.
        return p.getBattleStats().getStatWithMod(BattleStatsType.SPEED) > foe.getBattleStats().getStatWithMod(BattleStatsType.SPEED) ? true : (foe.getBattleStats().getStatWithMod(BattleStatsType.SPEED) > p.getBattleStats().getStatWithMod(BattleStatsType.SPEED) ? false : p.bc.randomness().rollUserWinsSpeedTie(p, foe));
    }
}
