/*
 * Runs up to three hits of escalating power in a single applyEffectStart call, then puts the move
 * back to its first-hit settings. count records landed hits. Any call made while count is nonzero,
 * including calls from within the hit loop, returns proceed instead of starting another sequence.
 * Damage from every hit is summed into the move results and post-processed once at the end.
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
public class TripleKick extends SpecialAttackBase {
   private transient int count = 0;

   @Override
   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      boolean hasSubstitute = false;
      if (count != 0) {
         return AttackResult.proceed;
      } else {
         boolean missed = false;
         user.inMultipleHit = true;

         // Ends on the third hit, a faint on either side, or the first miss or failure. A miss
         // undoes its increment, so when the first hit misses, count is 0 and no effectiveness or
         // hit-count message is sent.
         while(count < 3 && user.isAlive() && target.isAlive() && !missed) {
            ++count;
            // Overwritten on every hit, so the substitute check after the loop reflects only the
            // final hit.
            hasSubstitute = target.hasSubstituteBlockingAttacker(user);
            user.useAttackOnly(target, count);
            SingleInstanceMoveResult singleInstanceMoveResult = user.attack.getMoveResultForPixelmonWrapper(target);
            user.attack.moveResults.updateMoveResultsDamageFromPartialResult(singleInstanceMoveResult);
            if (singleInstanceMoveResult.getAttackResult() == AttackResult.failed || singleInstanceMoveResult.getAttackResult() == AttackResult.missed) {
               --count;
               missed = true;
            }

            // Power escalates with each hit: with base 10, the second hit is 20 and the third
            // is 30.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * (count + 1));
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

         // Restores count, power, saved power and accuracy, so the next use begins again at the
         // first hit's settings.
         count = 0;
         user.attack.setOverridePower(10);
         user.attack.savedPower = 10;
         user.attack.setMoveAccuracy(90);
         Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResults.getTotalDamage(), DamageTypeEnum.ATTACK, hasSubstitute);
         // Contact and late on-damage ability effects fire once for all hits, and only when no
         // substitute blocked the final one. The method always returns hit.
         if (!hasSubstitute) {
            Attack.applyContactLate(user, target);
            Attack.applyOnDamageAbilityLate(user, target);
         }

         return AttackResult.hit;
      }
   }
}
