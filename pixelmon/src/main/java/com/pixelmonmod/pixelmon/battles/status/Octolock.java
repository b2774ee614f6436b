package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Octolock: the target cannot switch out, and its Defence and Special Defence fall by one stage
 * at the end of each turn while the user stays in.
 */
public class Octolock extends MeanLook {

    public Octolock() {
        this(null);
    }

    public Octolock(PixelmonWrapper user) {
        super(user);
    }

    @Override
    protected MeanLook lock(PixelmonWrapper user) {
        return new Octolock(user);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.bc.onBattlefield(this.user) || this.user.isFainted()) {
            pw.removeStatus(this, false);
            return;
        }
        pw.getBattleStats().modifyStat(-1, BattleStatsType.DEFENSE, this.user, false);
        pw.getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_DEFENSE, this.user, false);
    }
}
