package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Fluffy extends AbilityBase {
   /**
    * Contact halves the damage before Fire doubles it, using integer division. A contact Fire hit
    * of 51 becomes 25, then 50.
    */
   public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack) {
      if (attack.baseAttack.getMakesContact()) {
         damage /= 2;
      }

      if (attack.baseAttack.attackType == EnumType.Fire) {
         damage *= 2;
      }

      return damage;
   }
}
