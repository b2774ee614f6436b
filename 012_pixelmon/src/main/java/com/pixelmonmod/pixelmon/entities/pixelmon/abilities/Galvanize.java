package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Galvanize extends AbilityBase {
   /**
    * Changes the type on attack.baseAttack itself. A Normal move becomes Electric with power times
    * 1.2, truncated: 50 gives 60 and 55 gives 66.
    */
   public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      int newPower = power;
      if (attack.baseAttack.attackType == EnumType.Normal) {
         attack.baseAttack.attackType = EnumType.Electric;
         newPower = (int) ((double) power * 1.2D);
      }

      return new int[]{newPower, accuracy};
   }
}
