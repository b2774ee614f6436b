/*
 * Copies stat boosts that an opponent gains into a stored CopiedBoosts status, then applies them
 * to its holder when the stat-modified hook fires. onStatIncrease adds to the store, and
 * applyEffectOnStatModified empties and removes it before raising the holder's stats. Both methods
 * skip simulated battles and stat simulations, so predictions neither record nor spend boosts.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.CopiedBoosts;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Opportunist extends AbstractAbility {

    // Set while applying copied boosts so another Opportunist does not copy them back.
    private boolean boostFromOpportunist = false;

    @Override
    public void onStatIncrease(PixelmonWrapper pw, PixelmonWrapper affected, int amount, BattleStatsType stat) {
        if (!pw.bc.simulateMode() && !pw.bc.simulateStats() && pw.isOpponent(affected)) {
            if (affected.getBattleAbility() instanceof Opportunist && ((Opportunist)affected.getBattleAbility()).boostFromOpportunist) {
                return;
            }
            // The store is created on the first copied boost and reused after that, so several
            // raises before the next apply add up in one status.
            CopiedBoosts boosts = (CopiedBoosts)pw.getStatus(StatusType.StoredBoosts);
            if (boosts == null) {
                boosts = new CopiedBoosts();
                pw.addStatus(boosts, pw);
            }
            boosts.addBoost(amount, stat);
        }
    }

    @Override
    public void applyEffectOnStatModified(PixelmonWrapper pw, PixelmonWrapper affected) {
        CopiedBoosts storedBoosts = (CopiedBoosts)pw.getStatus(StatusType.StoredBoosts);
        if (storedBoosts != null && !pw.bc.simulateMode() && !pw.bc.simulateStats()) {
            BattleStatsType[] stats = storedBoosts.types.toArray(new BattleStatsType[0]);
            int[] boosts = storedBoosts.counts;
            // The arrays are read first and the status is removed before modifyStat runs, so if
            // that raise fires these hooks again no store is found and the same boosts are not
            // applied twice.
            pw.removeStatus(storedBoosts);
            this.sendActivatedMessage(pw);
            this.boostFromOpportunist = true;
            pw.getBattleStats().modifyStat(boosts, stats);
            this.boostFromOpportunist = false;
        }
    }
}
