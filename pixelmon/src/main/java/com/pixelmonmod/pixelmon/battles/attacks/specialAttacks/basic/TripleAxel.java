/*
 * Runs up to three hits of escalating power in one go from applyEffectStart, then restores the
 * move to its starting state. The count field both tracks landed hits and guards against re-entry.
 * While the loop runs, count is at least 1, so any call made in the meantime returns proceed and
 * only the outer call loops. getCount exposes count.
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
public class TripleAxel extends SpecialAttackBase {
   private transient int count = 0;

   @Override
   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      boolean hasSubstitute = false;
      if (count != 0) {
         return AttackResult.proceed;
      } else {
         boolean missed = false;
         user.inMultipleHit = true;

         // Stops after three hits, a faint on either side, or the first miss or failure. A miss
         // takes back its increment, so count ends as the number of hits landed: if the second hit
         // misses, count is 1 and one hit is reported.
         while(count < 3 && user.isAlive() && target.isAlive() && !missed) {
            ++count;
            // Only the last hit's substitute state is kept for the post-hit effects below.
            hasSubstitute = target.hasSubstituteBlockingAttacker(user);
            user.useAttackOnly(target, count);
            SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
            user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);
            if (singleInstanceMoveResult.getAttackResult() == AttackResult.failed || singleInstanceMoveResult.getAttackResult() == AttackResult.missed) {
               --count;
               missed = true;
            }

            // Set from base power plus 20 per landed hit, so later hits climb: with base 20, hits 2
            // and 3 are 40 and 60.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() + 20 * count);
            // Skill Link or a usable Loaded Dice sets accuracy to -1 after each hit.
            if (user.getBattleAbility() instanceof SkillLink || user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice) {
               user.attack.setMoveAccuracy(-1);
            }
         }

         user.inMultipleHit = false;
         user.attack.playAnimation(user, target);
         if (count > 0) {
            user.attack.sendEffectiveChat(user, target);
            user.bc.sendToAll("multiplehit.times", new Object[]{user.getNickname(), count});
         }

         // Resetting count, power, saved power and accuracy here lets the next use start again
         // from a fresh first hit.
         count = 0;
         user.attack.setOverridePower(20);
         user.attack.savedPower = 20;
         user.attack.setMoveAccuracy(90);
         Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
         // Contact and late on-damage ability effects run once for the whole sequence, and are
         // skipped when a substitute took the last hit. The method returns hit even when no hit
         // landed.
         if (!hasSubstitute) {
            Attack.applyContactLate(user, target);
            Attack.applyOnDamageAbilityLate(user, target);
         }

         return AttackResult.hit;
      }
   }

   public int getCount() {
      return this.count;
   }
}
