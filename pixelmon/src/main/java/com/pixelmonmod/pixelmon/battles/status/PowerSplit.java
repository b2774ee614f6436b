/*
 * Averages the Attack and Special Attack of the user and its target and fixes both Pokémon at
 * those values. applyEffect works out the averages once and gives each Pokémon its own instance
 * holding them, and modifyBaseStats writes them over that Pokémon's stats.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * PowerSplit: the user and the target each get the average of their ATTACK and SPECIAL_ATTACK stats.
 */
public class PowerSplit extends StatusBase {

    private final int first;
    private final int second;

    public PowerSplit() {
        this(0, 0);
    }

    public PowerSplit(int first, int second) {
        super(StatusType.PowerSplit);
        this.first = first;
        this.second = second;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Integer division rounds down: Attack 100 and 51 give 151 / 2 = 75 for both Pokémon.
        int first = (user.getStats().get(BattleStatsType.ATTACK) + target.getStats().get(BattleStatsType.ATTACK)) / 2;
        int second = (user.getStats().get(BattleStatsType.SPECIAL_ATTACK) + target.getStats().get(BattleStatsType.SPECIAL_ATTACK)) / 2;
        for (PixelmonWrapper pw : new PixelmonWrapper[]{user, target}) {
            // Any earlier split is taken off first, so the new averages replace its values.
            pw.removeStatus(StatusType.PowerSplit, false);
            pw.addStatus(new PowerSplit(first, second), user);
        }
        user.bc.sendToAll("pixelmon.effect.powersplit", user.getNickname());
    }

    @Override
    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        // The stored averages replace the stats outright, whatever this Pokémon's own values are.
        stats[BattleStatsType.ATTACK.getStatIndex()] = this.first;
        stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = this.second;
        return stats;
    }
}
