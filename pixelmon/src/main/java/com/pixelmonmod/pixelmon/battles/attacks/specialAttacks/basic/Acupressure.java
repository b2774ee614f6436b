/*
 * Raises one randomly chosen stat of the target by two stages and announces failure to everyone in
 * the battle when no stat can rise. For AI move choice, it weighs every two-stage boost the
 * targets could receive, then divides the choice's weight by the number of candidates.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

/**
 * Raises a random stat two stages.
 */
public class Acupressure extends SpecialAttackBase {

    /**
     * The random stat and the success check both come from raiseRandomStat, so failure here means
     * that call returned false.
     */
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Randomly boost a stat up two stages
        if (target.getBattleStats().raiseRandomStat(user.getBattleController(), 2)) return AttackResult.succeeded;

        // If no stat boosts
        user.bc.sendToAll("pixelmon.effect.effectfailed");
        return AttackResult.failed;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices,
                             List<MoveChoice> bestOpponentChoices) {
        // Counted across all targets, so two targets with three boostable stats each give a
        // divisor of six.
        int numPossibilities = 0;
        for (PixelmonWrapper target : userChoice.targets) {
            IntList possibleStats = target.getBattleStats().getPossibleStatIncreases();
            for (int stat : possibleStats.toIntArray()) {
                // Weight every stat that could be boosted
                new StatsEffect(target.getBattleStats().getStageEnum(stat), 2, target == pw)
                        .weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
                ++numPossibilities;
            }
        }
        // Skips the division when no target can be boosted, leaving the weight unchanged.
        if (numPossibilities > 0) {
            // Divide the weight by the number of possible boosts
            userChoice.weight /= numPossibilities;
        }
    }
}
