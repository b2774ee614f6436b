/*
 * Swaps a Pokémon's attacking and defensive stats as a toggled status, and lets the battle AI
 * score that swap. applyEffect adds the status, or removes it if it is already present, so a
 * second use undoes the first. While the status is held, modifyBaseStats exchanges Attack with
 * Defense and Special Attack with Special Defense. weightEffect applies the toggle, recomputes
 * stats, and compares the AI's best choices before and after. It then restores the prior status
 * and recomputes stats again.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

public class PowerShift extends StatusBase {

    public PowerShift() {
        super(StatusType.PowerShift);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.bc.sendToAll("pixelmon.status.powerswitch", user.getNickname());
        // A fresh instance is added only when removeStatus finds nothing to remove, which makes
        // the effect a toggle.
        if (!user.removeStatus(this.type)) user.addStatus(new PowerShift(), user);
    }

    @Override
    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        // The originals are saved before being overwritten. For example, Attack 120 and Defense 70
        // become Attack 70 and Defense 120.
        int ogAttack = stats[BattleStatsType.ATTACK.getStatIndex()];
        int ogSpecialAttack = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];

        stats[BattleStatsType.ATTACK.getStatIndex()] = stats[BattleStatsType.DEFENSE.getStatIndex()];
        stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];

        stats[BattleStatsType.DEFENSE.getStatIndex()] = ogAttack;
        stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] = ogSpecialAttack;
        return stats;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices,
                             List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        StatusBase prevStatus = pw.getStatus(type);
        List<PixelmonWrapper> opponents = pw.getOpponentPokemon();
        Holder<BattleAI> ai = pw.getBattleAI();
        // The caller's setting is saved so that the finally block restores it instead of leaving
        // it forced on.
        boolean wasCommunicationDisabled = pw.bc.getOrDefault(ContextKeys.DISABLE_COMMUNICATION, false);
        try {
            pw.bc.simulateMode(false);
            // This flag is set for the trial toggle below, whose applyEffect calls sendToAll.
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);

            this.applyEffect(pw, pw);
            pw.bc.simulateMode(true);
            // Stats are recomputed after the status change so that the after-choices are scored
            // with the swapped stats.
            pw.bc.modifyStats();
            pw.bc.modifyStatsCancellable(pw);

            List<MoveChoice> bestUserChoicesAfter = ai.value().getBestAttackChoices(pw);
            List<List<MoveChoice>> bestOpponentChoicesAfter = ai.value().getBestAttackChoices(opponents);

            ai.value().weightFromUserOptions(pw, userChoice, bestUserChoices, bestUserChoicesAfter);
            ai.value().weightFromOpponentOptions(pw, userChoice, MoveChoice.splitChoices(opponents, bestOpponentChoices), bestOpponentChoicesAfter);
        } finally {
            // This runs even if scoring throws. It removes whatever the trial left, re-adds any
            // status held before, restores the flag and recomputes stats.
            pw.bc.simulateMode(false);
            pw.removeStatus(type);
            if (prevStatus != null) pw.addStatus(prevStatus, pw);
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
            pw.bc.modifyStats();
            pw.bc.modifyStatsCancellable(pw);
        }
    }
}
