/*
 * Performs a move that strikes one target several times, with the power growing by a fixed step on
 * each strike. applyEffectStart chooses the strike limit, then loops: it sets the power, uses the
 * attack once, and adds that strike's damage to the move results, until the limit is reached or
 * isDoneEarly stops it. The animation, effectiveness message, hit count and all-hits
 * post-processing then run once. The final count and result tell hits apart from misses and
 * failures.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class CheckedStrikes extends SpecialAttackBase {

    /**
     * The number of strikes that landed. isDoneEarly lowers it when the last strike missed or
     * failed.
     */
    private int count = 0;
    private boolean inProgress = false;
    private transient int limit = 0;
    public int maxHits = 3;
    public int powerChange = 10;

    /**
     * At least two values are needed: the first sets the maximum number of hits and the second
     * sets the power step.
     */
    public CheckedStrikes(Value... values) {
        this.maxHits = values[0].value;
        this.powerChange = values[1].value;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A call made while a sequence is running returns proceed, so the single strike goes ahead
        // without starting a new sequence.
        if (inProgress)
            return AttackResult.proceed;

        // Initialise variables
        boolean hasSubstitute = false;
        boolean skillLinked = user.getBattleAbility() instanceof SkillLink;
        boolean diced = user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice;
        boolean hadSleep = user.hasStatus(StatusType.Sleep);
        // When the user holds Loaded Dice and the move allows at least four hits, the limit is a
        // random number from 4 upward, capped at maxHits. Otherwise the move always tries its full
        // maxHits.
        if (diced && this.maxHits >= 4)
            limit = RandomHelper.getRandomNumberBetween(4, this.maxHits);
        else
            limit = this.maxHits;

        AttackResult lastResult = AttackResult.ignore;

        inProgress = true;
        count = 0;
        // isDoneEarly comes first so that a last strike that missed is taken off the count too
        while (!isDoneEarly(user, target, lastResult) && count < limit) {
            // Every hit after the first counts as a multiple hit
            if (count != 0)
                user.inMultipleHit = true;
            // Set power equal to the initial power, increased by the powerChange count
            // times.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() + this.powerChange * count);

            count++;

            hasSubstitute = target.hasSubstituteBlockingAttacker(user);

            user.useAttackOnly(target, count);

            SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
            user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);

            lastResult = singleInstanceMoveResult.getAttackResult();

            // A user that was awake at the start and falls asleep during the sequence stops
            // striking at once.
            if (!hadSleep && user.hasStatus(StatusType.Sleep))
                break;
            // After the first strike, Skill Link or Loaded Dice sets the accuracy to -1 for every
            // strike that follows.
            if (skillLinked || diced) {
                user.attack.setMoveAccuracy(-1);
            }
        }

        inProgress = false;
        user.inMultipleHit = false;

        // The animation plays here, after the loop, regardless of how many strikes landed.
        user.attack.playAnimation(user, target); // Show animation only once

        if (count > 0) {
            user.attack.sendEffectiveChat(user, target);
            user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
            Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(),
                    DamageTypeEnum.ATTACK, hasSubstitute);
            if (!hasSubstitute) {
                // Each strike's contact effects came with the strike itself.
                Attack.applyOnDamageAbilityLate(user, target);
            }
            if (lastResult == AttackResult.killed)
                user.attack.moveResults.setAttackResult(AttackResult.killed);
            else
                user.attack.moveResults.setAttackResult(AttackResult.hit);
        } else {
            // No strike landed: the result is failed if the last strike failed, and missed
            // otherwise.
            if (lastResult == AttackResult.failed)
                user.attack.moveResults.setAttackResult(AttackResult.failed);
            else
                user.attack.moveResults.setAttackResult(AttackResult.missed);
        }

        return user.attack.moveResults.getAttackResult();
    }

    private boolean isDoneEarly(PixelmonWrapper user, PixelmonWrapper target, AttackResult lastResult) {
        // Example: with a limit of 3, if the second strike misses, count is 2 when this check
        // runs. It drops to 1, and one hit is reported.
        if (user.isFainted() || target.isFainted()) // Attacker or target fainted
            return true;

        if (lastResult == AttackResult.missed || lastResult == AttackResult.failed) { // Missed or failed so stop the
                                                                                      // attack
            this.count--;
            return true;
        }

        return false;
    }

    /**
     * Exposes the strike count and the in-progress flag so that other code can read the state of
     * the current sequence.
     */
    public int getCount() {
        return this.count;
    }

    public boolean getInProgress() {
        return this.inProgress;
    }
}
