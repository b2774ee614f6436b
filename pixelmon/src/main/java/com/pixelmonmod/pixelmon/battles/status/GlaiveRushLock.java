/*
 * Implements a status bound to one stored Pokémon. When a power/accuracy check names that Pokémon
 * as the target, power is doubled and accuracy is replaced with -2. The holder loses the status as
 * soon as it uses a move without a GlaiveRush effect. weightEffect scores moves for the AI by how
 * short of perfect accuracy the best available choice is.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.GlaiveRush;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class GlaiveRushLock extends StatusBase {

    /**
     * Not saved. With the no-arg constructor it stays null, so the identity check in the
     * power/accuracy method can never match a real target.
     */
    private transient PixelmonWrapper target;

    public GlaiveRushLock() {
        super(StatusType.GlaiveRush);
    }

    public GlaiveRushLock(PixelmonWrapper target) {
        super(StatusType.GlaiveRush);
        this.target = target;
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(
            int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (target == this.target) return new int[] {power * 2, -2};
        else return new int[] {power, accuracy};
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack usingAttack) {
        // Consecutive Glaive Rush uses keep the lock; any other move ends it.
        if (!usingAttack.getMove().hasEffect(GlaiveRush.class)) user.removeStatus(this);
    }

    @Override
    public void weightEffect(
            PixelmonWrapper pw,
            MoveChoice userChoice,
            List<MoveChoice> userChoices,
            List<MoveChoice> bestUserChoices,
            List<MoveChoice> opponentChoices,
            List<MoveChoice> bestOpponentChoices) {
        if (userChoice.hitsAlly()) return;
        MoveChoice mostAccurate = null;
        // Picks the highest moveAccuracy among the best choices; on ties, the first one found is
        // kept.
        for (MoveChoice choice : bestUserChoices) {
            if (mostAccurate == null || mostAccurate.attack.moveAccuracy < choice.attack.moveAccuracy)
                mostAccurate = choice;
        }
        // For example, a best accuracy of 90 adds 100 - 90 = 10 weight and raises the tier to that
        // choice's tier. An accuracy of 100 or more, or of 0 or less, adds nothing.
        if (mostAccurate != null && mostAccurate.attack.moveAccuracy < 100 && mostAccurate.attack.moveAccuracy > 0) {
            userChoice.raiseWeight(100 - mostAccurate.attack.moveAccuracy);
            userChoice.raiseTier(mostAccurate.tier);
        }
    }
}
