/*
 * Wonder Room as a field status: using it turns it on, or off if it is already up. While it is on,
 * modifyStats swaps the Defence and Special Defence entries of each stats array. It ends on the
 * fifth call to applyRepeatedEffect.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Wonder Room: for five turns every Pokémon's Defence and Special Defence are swapped. Using it
 * while it is up ends it.
 */
public class WonderRoom extends GlobalStatusBase {

    /**
     * Counts down once per applyRepeatedEffect call; it is removed when it reaches zero.
     */
    private int turns = 5;

    public WonderRoom() {
        super(StatusType.WonderRoom);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        // Using it again ends the room at once, with the same message as running out.
        if (global.hasStatus(StatusType.WonderRoom)) {
            global.removeGlobalStatus(StatusType.WonderRoom);
            user.bc.sendToAll("pixelmon.status.wonderroomend");
        } else {
            // A fresh instance is added, so the count starts at five.
            global.addGlobalStatus(user, new WonderRoom());
            user.bc.sendToAll("pixelmon.effect.wonderroom");
        }
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        int defence = BattleStatsType.DEFENSE.getStatIndex();
        int specialDefence = BattleStatsType.SPECIAL_DEFENSE.getStatIndex();
        // Swaps in place and returns the same array: Defence 100 and Special Defence 60 become 60
        // and 100.
        int swap = stats[defence];
        stats[defence] = stats[specialDefence];
        stats[specialDefence] = swap;
        return stats;
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (--this.turns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.wonderroomend");
        }
    }
}
