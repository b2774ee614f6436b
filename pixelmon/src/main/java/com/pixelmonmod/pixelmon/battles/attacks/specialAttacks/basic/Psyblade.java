/*
 * Raises the move's power to a fixed 120 when Electric Terrain is active on the field and the user
 * is not airborne. Otherwise power is untouched, and either way the attack proceeds normally.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.AttackModifierBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Psyblade extends AttackModifierBase {
   @Override
   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      if (user.bc.globalStatusController().hasStatus(StatusType.ElectricTerrain) && !user.isAirborne()) {
         user.attack.setOverridePower(120);
      }

      return AttackResult.proceed;
   }
}
