/*
 * Averages the user's and target's Defence and Special Defence and holds both Pokémon at those
 * values. applyEffect works out the averages once and gives each side a fresh status carrying
 * them. modifyBaseStats then writes those values over the stat array.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * GuardSplit: the user and the target each get the average of their DEFENSE and SPECIAL_DEFENSE stats.
 */
public class GuardSplit extends StatusBase {

    /**
     * The averaged Defence that modifyBaseStats writes in; it is zero in an instance built with
     * the no-argument constructor.
     */
    private final int first;
    private final int second;

    public GuardSplit() {
        this(0, 0);
    }

    public GuardSplit(int first, int second) {
        super(StatusType.GuardSplit);
        this.first = first;
        this.second = second;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Integer division truncates, so Defence 100 and 51 give 75. Both averages are taken
        // before the loop, so user and target receive the same pair.
        int first = (user.getStats().get(BattleStatsType.DEFENSE) + target.getStats().get(BattleStatsType.DEFENSE)) / 2;
        int second = (user.getStats().get(BattleStatsType.SPECIAL_DEFENSE) + target.getStats().get(BattleStatsType.SPECIAL_DEFENSE)) / 2;
        for (PixelmonWrapper pw : new PixelmonWrapper[]{user, target}) {
            // Any earlier split is removed first so that the new values replace it.
            pw.removeStatus(StatusType.GuardSplit, false);
            pw.addStatus(new GuardSplit(first, second), user);
        }
        user.bc.sendToAll("pixelmon.effect.guardsplit", user.getNickname());
    }

    @Override
    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        // The array is changed in place and the same array is returned.
        stats[BattleStatsType.DEFENSE.getStatIndex()] = this.first;
        stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] = this.second;
        return stats;
    }
}
