package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Galvanize extends AbstractAbility {
   /**
    * Turns Normal-type moves into Electric and scales their power by 1.2, truncated; for example,
    * 50 becomes 60 and 53 becomes 63 (from 63.6).
    */
   public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      int newPower = power;
      if (attack.getType().is(Type.NORMAL)) {
         // Changes the attack object itself, so later damage steps see the Electric type.
         attack.overrideType(Type.ELECTRIC);
         newPower = (int) ((double) power * 1.2D);
      }

      return new int[]{newPower, accuracy};
   }
}
