/*
 * Switches the user's form before an attack. Any move with positive base power puts it in form 1.
 * A move whose unlocalized name contains "king's shield" puts it in form 0. After a switch, base
 * stats for the new form are reloaded, and the power and accuracy passed in are returned
 * unchanged.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.forms.EnumAegislash;

public class StanceChange extends AbilityBase {
   public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      int newForm = -1;
      // The damaging-move check comes first, so a move that matched both rules would pick form 1.
      if (attack.baseAttack.basePower > 0 && user.getForm() != 1) {
         newForm = 1;
      } else if (attack.baseAttack.getUnLocalizedName().contains("king's shield") && user.getForm() != 0) {
         newForm = 0;
      }

      if (newForm != -1 && user.pokemon != null) {
         // If the current form equals EnumAegislash.Special's form, 8 is stored under
         // "specialForm" before setForm overwrites it.
         if (user.pokemon.getForm() == EnumAegislash.Special.getForm()) {
            user.pokemon.getEntityData().func_74768_a("specialForm", 8);
         }

         user.pokemon.setForm(newForm, true);
         // Calling get() on the Optional throws if no stats exist for this species and form.
         BaseStats stats = (BaseStats)Entity3HasStats.getBaseStats(user.pokemon.getSpecies().name(), newForm).get();
         user.pokemon.baseStats = stats;
         // Both the entity and the battle wrapper get the same stats so they stay consistent.
         user.baseStats = stats;
      }

      return new int[]{power, accuracy};
   }
}
