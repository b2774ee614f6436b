/*
 * Runs the whole multi-hit sequence inside applyEffectStart. It keeps hitting until it reaches the
 * hit cap, a hit misses or fails, or either side faints, and merges each hit's damage into the
 * move results. Afterwards it plays the animation, reports the hit count, and runs the after-hit
 * processing once over the total damage. A nonzero count makes any call arriving mid-sequence
 * return at once.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

@Deprecated(forRemoval=true)
public class PopulationBomb extends SpecialAttackBase {

    private transient int count = 0;
    private transient int maxHits = 10;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        boolean hasSubstitute = false;
        if (count != 0) return AttackResult.proceed;

        //loop until missed
        boolean missed = false;
        maxHits = 10;
        user.inMultipleHit = true;
        while (count < (maxHits) && user.isAlive() && target.isAlive() && !missed) {
            count++;
            hasSubstitute = target.hasSubstituteBlockingAttacker(user);
            user.useAttackOnly(target, count);

            SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
            user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);

            if (singleInstanceMoveResult.getAttackResult() == AttackResult.failed
                || singleInstanceMoveResult.getAttackResult() == AttackResult.missed) {
                // A failed or missed hit is not counted, so the reported total covers only landed
                // hits.
                count--;
                missed = true;
            }

            boolean hasLoadedDice = user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice;
            if (user.getBattleAbility() instanceof SkillLink || hasLoadedDice) {
                user.attack.setMoveAccuracy(-1);
            }

            // With Loaded Dice, the cap is rerolled once, right after the first hit, from the
            // battle's random generator.
            if (hasLoadedDice && count == 1) maxHits = user.bc.random().nextInt(4, 10);
        }

        user.inMultipleHit = false;

        //finalize multi-hit
        user.attack.playAnimation(user, target);

        if (count > 0) {
            user.attack.sendEffectiveChat(user, target);
            user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
        }

        // The count is reset before post-processing so the next use starts a fresh sequence.
        count = 0;

        Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
        // Contact effects and late on-damage abilities are skipped when the last hit met a
        // substitute.
        if (!hasSubstitute) {
            Attack.applyContactLate(user, target);
            Attack.applyOnDamageAbilityLate(user, target);
        }
        return AttackResult.hit;
    }

    public int getCount() {return count;}
}
