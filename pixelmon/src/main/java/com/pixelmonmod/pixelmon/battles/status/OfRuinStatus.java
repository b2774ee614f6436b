/*
 * Tracks, as a global battle status, which stats are cut by Of Ruin abilities and applies those
 * cuts. checkForActiveOfRuinAbilities rebuilds the set of reduced stats from every non-fainted
 * Pokémon on every side, and it removes this status once none remain. modifyStatsCancellable reads
 * that shared set to scale each listed stat to three quarters. Stat changes reflect only the
 * holders counted at the last check.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.OfRuin;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.HashSet;

public class OfRuinStatus extends GlobalStatusBase {

    public OfRuinStatus() {
        super(StatusType.OfRuinTracker);
    }

    /**
     * Being a set, two holders reducing the same stat still give one 25% cut, not two.
     */
    private HashSet<BattleStatsType> activeReductions = Sets.newHashSet();

    /**
     * The set is cleared and rebuilt on each call, so a holder that fainted or lost its ability
     * drops out.
     */
    public void checkForActiveOfRuinAbilities(PixelmonWrapper user) {
        activeReductions.clear();
        for (BattleParticipant part : user.bc.participants()) {
            for (PixelmonWrapper pw : part.controlledPokemon) {
                if (pw.isFainted()) continue;
                if (pw.getBattleAbility() instanceof OfRuin) {
                    activeReductions.add(((OfRuin) pw.getBattleAbility()).getStat());
                }
            }
        }

        if (activeReductions.isEmpty()) {
            // OfRuin is no longer in effect
            user.bc.globalStatusController().removeGlobalStatus(this);
        }
    }

    @Override
    public int[] modifyStatsCancellable(PixelmonWrapper pw, int[] stats) {

        for (BattleStatsType reducedStat : activeReductions) {
            // The holder of an Of Ruin ability is unaffected by its own reduction
            if (pw.getBattleAbility() instanceof OfRuin && ((OfRuin) pw.getBattleAbility()).getStat() == reducedStat) {
                continue;
            }
            // Wonder Room swaps Defense and Special Defense
            if (pw.bc.globalStatusController().hasStatus(StatusType.WonderRoom)) {
                if (reducedStat == BattleStatsType.DEFENSE) {
                    reducedStat = BattleStatsType.SPECIAL_DEFENSE;
                } else if (reducedStat == BattleStatsType.SPECIAL_DEFENSE) {
                    reducedStat = BattleStatsType.DEFENSE;
                }
            }

            int statIndex = reducedStat.getStatIndex();

            // The cast truncates toward zero, so 200 becomes 150 and 101 becomes 75.
            stats[statIndex] = (int)(stats[statIndex] * .75);
        }

        return stats;
    }

}
