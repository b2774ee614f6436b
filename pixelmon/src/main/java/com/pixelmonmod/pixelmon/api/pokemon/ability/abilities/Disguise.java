/*
 * A one-time shield for Mimikyu, tracked by a per-instance flag; needNewInstance gives each holder
 * its own flag. When the shield triggers, the incoming damage is replaced by an eighth of the
 * target's max HP and the form changes to busted. Every ability-transfer hook returns false, so
 * the ability cannot be roleplayed, received, entrained, swapped, copied, traced or replaced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Disguise extends AbstractAbility {
   /**
    * Set to false only by a real hit outside simulate mode, and never set back to true within this
    * instance.
    */
   private boolean canProtect = true;

   /**
    * Blocks only the first positive hit, returning an eighth of max HP. In simulate mode it still does so but
    * keeps protection, so predictions don't use it up.
    */
   public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      // Triggers only for a positive-damage, damage-dealing move from another Pokémon against a
      // non-busted Mimikyu that no substitute is shielding from the user.
      if (this.canProtect && damage > 0 && Attack.dealsDamage(attack) && user != target && target.getSpecies().is(PixelmonSpecies.MIMIKYU)
              && !target.getForm().isForm(PixelmonForms.BUSTED) && !target.hasSubstituteBlockingAttacker(user)) {
         if (!target.bc.simulateMode()) {
            this.canProtect = false;
            target.bc.sendToAll("pixelmon.abilities.disguise", new Object[]{target.getNickname()});
            // The busted form also fails the form check, so later hits are not blocked.
            target.setForm(PixelmonForms.BUSTED);
         }

         // The damage is 12.5 percent of max HP with a floor of 1, so a very low max HP still
         // takes at least 1 damage.
         return Math.max(1, target.getPercentMaxHealth(12.5f));
      } else {
         // Runs on every hit that is not blocked, including every hit after the shield breaks.
         System.out.println("Disguise is derped.");
         return damage;
      }
   }

   public boolean getProtected() {
      return this.canProtect;
   }

   @Override
   public boolean needNewInstance() {
      return true;
   }

   @Override
   public boolean canBeRoleplayed() {
      return false;
   }

   @Override
   public boolean canBeReceived() {
      return false;
   }

   @Override
   public boolean canBeEntrained() {
      return false;
   }

   @Override
   public boolean canBeSwapped() {
      return false;
   }

   @Override
   public boolean canBeCopied() {
      return false;
   }

   @Override
   public boolean canBeTraced() {
      return false;
   }

   @Override
   public boolean canBeReplaced() {
      return false;
   }
}
