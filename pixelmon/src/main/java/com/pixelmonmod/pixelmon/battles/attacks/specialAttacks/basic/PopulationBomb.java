/*
 * Runs every hit of a multi-hit move from one applyEffectStart call. It stops at the hit cap, when
 * the user or target faints, or on the first failed or missed hit. The landed hits are counted and
 * announced, and then the damage total from all hits is post-processed once. Contact and on-damage
 * abilities follow only when the last hit was not blocked by a Substitute.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

@Deprecated(forRemoval = true)
public class PopulationBomb extends SpecialAttackBase {
    /**
     * Counts hits landed in the current use and is non-zero only while the loop runs, which is
     * what the guard below checks.
     */
    private transient int count = 0;
    /**
     * Reset to 10 on each use, and a held Loaded Dice may replace it.
     */
    private transient int maxHits = 10;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        boolean ss = false;
        // Already inside the hit loop: let the individual hit proceed normally
        if (count != 0) {
            return AttackResult.proceed;
        }

        boolean missed = false;
        maxHits = 10;
        user.inMultipleHit = true;
        for (; count < maxHits && user.isAlive() && target.isAlive() && !missed; ) {
            ++count;
            ss = target.hasSubstituteBlockingAttacker(user);
            user.useAttackOnly(target, count);
            SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
            user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);

            if (singleInstanceMoveResult.getAttackResult() == AttackResult.failed || singleInstanceMoveResult.getAttackResult() == AttackResult.missed) {
                // A failed or missed hit is not counted: if the third hit misses, the loop ends
                // and 2 hits are reported.
                --count;
                missed = true;
            }
            boolean loaded = user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice;

            // With Skill Link or Loaded Dice, accuracy is set to -1 for every hit after the first.
            if (user.getBattleAbility() instanceof SkillLink || loaded) user.attack.setMoveAccuracy(-1);

            if (loaded && count == 1) {
                // Rolled once, after the first hit, with bounds 4 and 10.
                maxHits = user.bc.randomness().chooseMultiHitCount(4, 10);
            }
        }
        user.inMultipleHit = false;
        user.attack.playAnimation(user, target);
        if (this.count > 0) {
            user.attack.sendEffectiveChat(user, target);
            user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
        }
        // Reset before post-processing, so the next use starts a fresh loop and getCount reads 0
        // again.
        count = 0;
        Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, ss);
        if (!ss) {
            Attack.applyContactLate(user, target);
            Attack.applyOnDamageAbilityLate(user, target);
        }
        return AttackResult.hit;
    }

    public int getCount() {
        return count;
    }
}
