package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Sticky Web: a Pokémon on the ground switching in has its Speed lowered by one stage.
 */
public class StickyWeb extends EntryHazard {

    public StickyWeb() {
        super(StatusType.StickyWeb, 1, "pixelmon.effect.stickyweb");
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        if (!pw.isAirborne()) {
            pw.bc.sendToAll("pixelmon.status.caughtinstickyweb", pw.getNickname());
            pw.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, pw, false);
        }
    }
}
