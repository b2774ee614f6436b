/*
 * Runs a two-hit move that can move between targets: applyEffectStart drives every hit in its own
 * loop, then runs effectiveness chat and post-hit processing for each struck target.
 * applyMissEffect records each missed target, so the picker skips it and the loop stops if it
 * would aim there again. Per-use state lives in transient fields that are reset at the start of
 * each use, and inProgress makes nested calls return proceed while the loop runs.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

public class DragonDarts extends SpecialAttackBase
{

    /**
     * Hits that landed in the current use; the loop stops at 2.
     */
    private transient int count = 0;
    private transient boolean inProgress = false;
    /**
     * Targets missed during the current use, filled by applyMissEffect.
     */
    private transient List<PixelmonWrapper> missedTargets = new ArrayList<>();
    /**
     * Target, substitute state and result of the first landed hit; they stay null or false when
     * nothing landed.
     */
    private transient PixelmonWrapper firstTarget = null;
    private transient boolean firstHasSubstitute = false;
    private transient SingleInstanceMoveResult firstResult = null;
    private transient SingleInstanceMoveResult lastResult = null;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // A nested call during the hit loop skips setup so the loop is not restarted.
        if (inProgress)
        {
            return AttackResult.proceed;
        }
        PixelmonWrapper nextTarget = target;
        user.inMultipleHit = true;
        inProgress = true;
        count = 0;
        int whileLoopCounter = 0;
        int initAccuracy = user.attack.getMove().getAccuracy();
        missedTargets.clear();
        firstTarget = null;
        firstHasSubstitute = false;
        firstResult = null;
        lastResult = null;
        boolean hasSubstitute = false;
        // Each pass is one hit; the loop ends after two landed hits, after five passes, or once
        // the user faints.
        while (user.isAlive() && count < 2 && whileLoopCounter < 5)
        {
            hasSubstitute = nextTarget.hasSubstituteBlockingAttacker(user);
            // When aiming back at the first struck target, the loop stops if it has fainted;
            // otherwise accuracy is set to -1 for the hit and the saved value is restored after
            // the loop.
            if (nextTarget == firstTarget)
            {
                if (!firstTarget.isAlive())
                {
                    break;
                }
                user.attack.setMoveAccuracy(-1);
            }
            user.useAttackOnly(nextTarget, count + 1);

            // If user.targets now holds a different wrapper than the intended one, that wrapper is
            // followed so the result below is read for the target actually used.
            for (PixelmonWrapper actualTarget : user.targets)
            {
                if (actualTarget != nextTarget)
                {
                    nextTarget = actualTarget;
                }
            }

            SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(nextTarget);
            nextTarget = singleInstanceMoveResult.getTarget();

            // Each hit's damage is added to the move's totals, so post-processing below sees the
            // sum of both hits.
            user.attack.moveResults.setTotalDamage(user.attack.moveResults.getTotalDamage()
                    + singleInstanceMoveResult.getDamage());
            user.attack.moveResults.setTotalPotentialDamage(user.attack.moveResults.getTotalPotentialDamage()
                    + singleInstanceMoveResult.getPotentialDamage());
            lastResult = singleInstanceMoveResult;
            if (lastResult.getAttackResult().isSuccess())
            {
                ++count;
                if (firstTarget == null) {
                    // If this is the first successful hit, save information about its target.
                    firstTarget = nextTarget;
                    firstHasSubstitute = hasSubstitute;
                    firstResult = singleInstanceMoveResult;
                }
            }
            // The miss check uses the newly picked target, so the loop ends as soon as the picker
            // can only offer a missed target; in singles any miss ends it.
            nextTarget = selectDragonDartsTarget(user, target);
            if (missedTargets.contains(nextTarget))
            {
                break;
            }
            // Keep the targets list pointing at the next target.
            user.targets.clear();
            user.targets.add(nextTarget);
            ++whileLoopCounter;
        }
        if (whileLoopCounter >= 5)
        {
            // Failsafe in case there's an infinite loop.
            Pixelmon.LOGGER.warn("Dragon Darts was prevented from going into an infinite loop.");
        }
        // Accuracy and the multi-hit flag are restored before post-processing, including when the
        // loop ended through break.
        user.attack.setMoveAccuracy(initAccuracy);
        user.inMultipleHit = false;
        inProgress = false;

        // If the last hit succeeded, apply proper post-processing.
        if (lastResult.getAttackResult().isSuccess()) {
            // When the first struck target differs from the chosen one, both get chat and
            // post-processing with the full damage total, and the chosen target uses the
            // substitute state from the last pass.
            if (firstTarget != target)
            {
                user.attack.sendEffectiveChat(user, firstTarget);
                Attack.postProcessAttackAllHits(user, firstTarget, user.attack,
                        user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK,
                        firstHasSubstitute);
                Attack.applyOnDamageAbilityLate(user, firstTarget);
                user.attack.sendEffectiveChat(user, target);
                Attack.postProcessAttackAllHits(user, target, user.attack,
                        user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
                Attack.applyOnDamageAbilityLate(user, target);
            }
            else
            {
                user.attack.sendEffectiveChat(user, target);
                Attack.postProcessAttackAllHits(user, target, user.attack,
                        user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
                Attack.applyOnDamageAbilityLate(user, target);
            }
        }
        else if (firstResult != null)
        {
            // An earlier hit landed, so that target still gets chat and post-processing.
            user.attack.sendEffectiveChat(user, firstTarget);
            Attack.postProcessAttackAllHits(user, firstTarget, user.attack,
                    user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, firstHasSubstitute);
            Attack.applyOnDamageAbilityLate(user, firstTarget);
        }
        else
        {
            // No hit landed, so only the miss message for the chosen target is shown.
            user.bc.sendToAll("pixelmon.battletext.missedattack", target.getNickname());
        }

        // Return the result of the last hit, or of the first landed hit if the last one did not land.
        return (lastResult.getAttackResult().isSuccess() || firstResult == null ? lastResult : firstResult).getAttackResult();
    }

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        missedTargets.add(target);
    }

    // Method for finding the next target for Dragon Darts.
    private PixelmonWrapper selectDragonDartsTarget(PixelmonWrapper user, PixelmonWrapper initialTarget)
    {
        BattleType type = user.bc.getBattleType();
        // Single and rotation battles always aim at the initial target.
        if (type == BattleType.SINGLE || type == BattleType.ROTATION)
        {
            return initialTarget;
        }
        // Candidates are the initial target's teammates other than itself, minus missed and
        // unreachable ones; with none left the initial target is used again, which ends the loop
        // if it was missed.
        List<PixelmonWrapper> targetTeam = initialTarget.getTeamPokemonExcludeSelf();
        targetTeam.removeIf((pw) -> missedTargets.contains(pw)); // Remove Pokemon that were missed
        targetTeam.removeIf((pw) -> !user.attack.canReachTarget(user, pw)); // Remove Pokemon that can't be hit
        if (!targetTeam.isEmpty())
        {
            return RandomHelper.getRandomElementFromCollection(targetTeam);
        }
        else
        {
            return initialTarget;
        }
    }

}
