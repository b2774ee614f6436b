package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Disguise extends AbilityBase {
   private boolean canProtect = true;

   /**
    * Blocks only the first positive hit, returning 0. In simulate mode it still returns 0 but
    * keeps protection, so predictions don't use it up.
    */
   public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      if (this.canProtect && damage > 0) {
         if (!target.bc.simulateMode) {
            this.canProtect = false;
            target.bc.sendToAll("pixelmon.abilities.disguise", new Object[]{target.getNickname()});
         }

         return 0;
      } else {
         System.out.println("Disguise is derped.");
         return damage;
      }
   }

   public boolean getProtected() {
      return this.canProtect;
   }
}
